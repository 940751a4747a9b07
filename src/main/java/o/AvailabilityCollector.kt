package o

import kotlinx.coroutines.flow.FlowCollector

class AvailabilityCollector(
    private val target: ChildMeasurer
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each emitted value is forwarded to target.update in emission order.
        target.update(value)
    }
}
