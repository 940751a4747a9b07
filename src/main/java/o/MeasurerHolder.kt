/*
 * Groups one Int and four Float observable values, each created through
 * RuntimeHelpers.mutableStateOf starting at zero, so readers can observe changes to them
 * independently.
 */
package o

class MeasurerHolder {
    val zero: ValueState<Int> = RuntimeHelpers.mutableStateOf(0, null)
    val first: ValueState<Float> = RuntimeHelpers.mutableStateOf(0f, null)
    val second: ValueState<Float> = RuntimeHelpers.mutableStateOf(0f, null)
    val third: ValueState<Float> = RuntimeHelpers.mutableStateOf(0f, null)
    val fourth: ValueState<Float> = RuntimeHelpers.mutableStateOf(0f, null)
}
