/*
 * Exposes one value and is covariant, so a ValueHolder<Int> serves as a ValueHolder<Any>.
 */
package o

interface ValueHolder<out T> {
    fun value(): T
}
