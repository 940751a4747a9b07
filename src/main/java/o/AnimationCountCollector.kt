package o

import androidx.compose.foundation.interaction.DragInteraction
import kotlinx.coroutines.flow.FlowCollector

internal class AnimationCountCollector(
    private val animations: MutableList<DragInteraction.Start>,
    private val countCollector: ChildMeasurer<Boolean>,
) : FlowCollector<AnimationFrame> {
    override suspend fun emit(value: AnimationFrame) {
        if (value is DragInteraction.Start) {
            animations.add(value)
        } else if (value is DragInteraction.Stop) {
            // A Stop or Cancel removes its Start; removing one that is not in the list changes
            // nothing.
            animations.remove(value.start)
        } else if (value is DragInteraction.Cancel) {
            animations.remove(value.start)
        }
        // Set after every interaction: true while any drag is still running.
        countCollector.value = animations.isNotEmpty()
    }
}
