package o

import kotlinx.coroutines.flow.FlowCollector

internal class AnimationCountCollector(
    private val animations: MutableList<PackedValue.Started>,
    private val countCollector: ChildMeasurer<Boolean>,
) : FlowCollector<AnimationFrame> {
    override suspend fun emit(value: AnimationFrame) {
        if (value is PackedValue.Started) {
            animations.add(value)
        } else if (value is PackedValue.Ended) {
            // Ended and Cancelled remove their Started frame; removing one that is not in the list
            // changes nothing.
            animations.remove(value.start)
        } else if (value is PackedValue.Cancelled) {
            animations.remove(value.start)
        }
        // Sent after every frame: true while any started animation is still running.
        countCollector.update(animations.isNotEmpty())
    }
}
