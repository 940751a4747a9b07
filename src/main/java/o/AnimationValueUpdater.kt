/*
 * Passes each first float to RefreshIndicator.updateValue and ignores the second.
 */
package o

internal class AnimationValueUpdater(
    private val holder: ValueHolder<Float>
) : Function2<Float, Float, Unit> {
    override fun invoke(p1: Float, p2: Float) {
        RefreshIndicator.updateValue(holder, p1)
    }
}
