/*
 * Returns the wrapped motion spec unchanged inside a replaceable composer group with a fixed key,
 * ignoring the segment and change flags.
 */
package o

internal class AlphaModifierAction(private val spec: FiniteMotionSpec) :
    Function3<MotionTransition.StateSegment, GroupTracker, Int, FiniteMotionSpec> {

    override fun invoke(segment: MotionTransition.StateSegment, composer: GroupTracker, changed: Int): FiniteMotionSpec {
        composer.startReplaceableGroup(2090120679)
        val result = spec
        composer.endReplaceableGroup()
        return result
    }
}
