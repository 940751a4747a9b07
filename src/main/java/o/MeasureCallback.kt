/*
 * Converts each transition height into a measured value through the current group's layout.
 */
package o

internal class MeasureCallback constructor(
    private val holder: ChildMeasurer<ComposerGroupState>,
    private val callback: Function1<Int, Unit>,
) : Function1<TransitionState, Unit> {
    override fun invoke(state: TransitionState) {
        val height = state.height
        // When the holder has no current group, the callback is skipped.
        holder.current()?.let { group ->
            callback(group.layout.measure(height))
        }
    }
}
