package o

interface Mapper<T> {
    /**
     * Wraps the result of applying transform into a scalable wrapper.
     */
    fun <V : Scalable> wrap(transform: Transform<T, V>): Wrapped<V>
}
