/*
 * Converts a value of type T to V using the given decode options.
 */
package o

interface DataMapper<T : Any, out V : Any> {
    fun map(value: T, options: DecodeOptions): V
}
