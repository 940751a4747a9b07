/*
 * A readable state that also exposes its current value, its ValueHolder and an untyped array of
 * values.
 */
package o

interface ProvidedValueHolder<T> : ReadableState<T> {
    fun getCurrentValue(): T

    fun getHolder(): ValueHolder<T>

    fun getValues(): Array<Any>
}
