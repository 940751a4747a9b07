package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards values only while the repository holds an event.
 */
class FilterFlowCollector<T>(private val collector: FlowCollector<Boolean>, private val viewModel: SpotManMenuViewModel) : FlowCollector<Boolean> {

    /**
     * Values emitted while the repository holds no event are dropped, not buffered.
     */
    override suspend fun emit(value: Boolean) {
        if (viewModel.eventRepository.currentEvent != null) {
            collector.emit(value)
        }
    }
}
