package o

interface Lift<T> : Source<T> {
    /**
     * Maps the carried value through transform into an outcome of a scalable type.
     */
    fun <V : Scalable> lift(transform: Transform<T, V>): Outcome<V>
}
