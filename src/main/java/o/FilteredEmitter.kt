package o

import kotlinx.coroutines.flow.FlowCollector

class FilteredEmitter(
    private val collector: FlowCollector<Direction>,
    private val state: StateHolder,
) : FlowCollector<LayoutState.Snapshot> {
   override suspend fun emit(event: LayoutState.Snapshot) {
        val direction = StateHolder.findDirection(event)
        // Snapshots carrying no Direction are skipped rather than emitted as null.
        if (direction != null) {
            collector.emit(direction)
        }
    }
}
