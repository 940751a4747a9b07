package o

import kotlinx.coroutines.flow.FlowCollector

class StateEmitter(
    private val state: StateHolder,
) : FlowCollector<Direction> {
    override suspend fun emit(value: Direction) {
        // Read at each emission, so a listener replaced mid-collection receives later values.
        state.listener?.onDirection(value)
    }
}
