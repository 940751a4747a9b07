/*
 * Adapts a flow of window layout updates into a flow of folding features by running the upstream
 * through a FilteredEmitter for each collector.
 */
package o

import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistinctStateFlow(
    private val upstream: Flow<WindowLayoutInfo>,
    private val state: StateHolder,
) : Flow<FoldingFeature> {
 override suspend fun collect(collector: FlowCollector<FoldingFeature>) {
        upstream.collect(FilteredEmitter(collector, state))
    }
}
