/*
 * Abstract lookup by typed key with a mutable map of values; Empty answers null for every key.
 */
package o

abstract class LocalValueMap {
    @JvmField
    val values = mutableMapOf<Key<*>, Any?>()

    abstract fun <T> get(key: Key<T>): T?

    object Empty : LocalValueMap() {
        override fun <T> get(key: Key<T>): T? {
            return null
        }
    }

    interface Key<T>
}
