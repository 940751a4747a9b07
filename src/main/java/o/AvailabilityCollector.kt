package o

import kotlinx.coroutines.flow.FlowCollector

class AvailabilityCollector(
    private val target: ChildMeasurer<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each emitted value is set as target's value in emission order.
        target.value = value
    }
}
