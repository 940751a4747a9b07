/*
 * Suspends while animating the state's value to the target, returning animateTo's result.
 */
package o

class EmitFloatAction(private val owner: RefreshGestureState, private val value: Float) : suspend () -> Any? {

    override suspend fun invoke(): Any? {

        return owner.animatedValue.animateTo(value)

    }
}
