/*
 * Returns true when first's state value or second's value equals EnterExitState.Visible.
 */
package o

import androidx.compose.animation.EnterExitState

internal class VisibilityCheckLambda(private val states: TransitionStates<EnterExitState>) :
    () -> Boolean {
    override fun invoke(): Boolean {
        return states.first.state.value == EnterExitState.Visible ||
                states.second.value == EnterExitState.Visible
    }

}
