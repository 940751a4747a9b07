/*
 * On each call, sets the layer's alpha to the current value of the float state.
 */
package o

internal class ApplyFloatValueAction(private val alphaState: ValueState<Float>) : (LayerScope) -> Unit {

    override fun invoke(scope: LayerScope) {
        scope.alpha = UseCasesTransition.currentValue(alphaState)
    }
}
