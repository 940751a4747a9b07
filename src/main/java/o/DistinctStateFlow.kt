package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistinctStateFlow(
    private val upstream: Flow<LayoutState.Snapshot>,
    private val state: StateHolder,
) : Flow<Direction> {
 /**
  * Wraps each upstream collection; snapshots without a Direction produce no emission.
  */
 override suspend fun collect(collector: FlowCollector<Direction>) {
        upstream.collect(FilteredEmitter(collector, state))
    }
}
