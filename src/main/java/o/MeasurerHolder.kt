package o

class MeasurerHolder {
    /**
     * Starts at integer zero; the other four start at float zero.
     */
    val zero: ValueState = ValueStates.create(0, null)
    val first: ValueState = ValueStates.create(0f, null)
    val second: ValueState = ValueStates.create(0f, null)
    val third: ValueState = ValueStates.create(0f, null)
    val fourth: ValueState = ValueStates.create(0f, null)
}
