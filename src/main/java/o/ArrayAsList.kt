/*
 * Read-only List view over any Java array, including primitive arrays, with reads passed straight
 * to reflection.
 */
package o

import java.lang.reflect.Array
import java.util.AbstractList

internal class ArrayAsList(private val array: Any) : AbstractList<Any?>() {

    override val size: Int
        get() = Array.getLength(array)

    override operator fun get(index: Int): Any? {
        // Out-of-range indexes throw from reflection rather than from AbstractList.
        return Array.get(array, index)
    }
}
