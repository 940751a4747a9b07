/*
 * Suspending action that moves the animated value by delta at once, through snapTo, without
 * animating.
 */
package o

class IncrementAction(private val owner: RefreshGestureState, private val delta: Float) : suspend () -> Unit {

    override suspend fun invoke() {

        val newValue = owner.animatedValue.value + delta

        owner.animatedValue.snapTo(newValue)

    }
}
