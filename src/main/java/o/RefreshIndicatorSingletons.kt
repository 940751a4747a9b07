/*
 * Wraps ContentLambda once in a composable lambda handle with a fixed key, and returns that same
 * instance on every call.
 */
package o

object RefreshIndicatorSingletons {
    private val lambda: (RefreshGestureState, DimensionValue, UiComposer, Int) -> Unit

    init {
        val function = SaveableStateSaver(-985541682, false)
        function.update(ContentLambda)
        lambda = (function as ComposableLambdaHandle) as (RefreshGestureState, DimensionValue, UiComposer, Int) -> Unit
    }

    @JvmStatic
    fun lambda(): (RefreshGestureState, DimensionValue, UiComposer, Int) -> Unit {
        return lambda
    }
}
