/*
 * Declares a closed family of indexed float containers; only this module can subclass it.
 */
package o

sealed class FloatVector {
    abstract fun reset()
    abstract fun size(): Int
    abstract fun get(index: Int): Float
    abstract fun newInstance(): FloatVector
    abstract fun set(index: Int, value: Float)
}
