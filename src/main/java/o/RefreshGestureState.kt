/*
 * Holds a refresh gesture's state: a float animatable starting at 0, which the action classes
 * animate or snap, plus observable refreshing flags.
 */
package o

class RefreshGestureState(isRefreshing: Boolean) {

    @JvmField
    val animatedValue = AnimatableValue(0f, ValueConverters.floatConverter(Float.Companion), 0.01f)

    @JvmField
    val transformOriginConverter = EnterExitTransitionTransformOriginVectorConverterClosure()

    @JvmField
    val refreshingState = RuntimeHelpers.mutableStateOf(isRefreshing, null)

    @JvmField
    val nonRefreshingState = RuntimeHelpers.mutableStateOf(false, null)
}
