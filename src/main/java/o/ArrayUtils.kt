/*
 * Array helpers: shared empty arrays, capacity rounding that grows an element count to the
 * smallest byte budget of the form 2^n minus 12 that holds it, and binary searches over the sorted
 * prefix of an array.
 */
package o

object ArrayUtils {
    internal val emptyIntArray = IntArray(size = 0)
    internal val emptyObjectArray = arrayOfNulls<Any>(size = 0)

    @JvmStatic
    fun idealIntCapacity(currentSize: Int): Int {
        // Elements count as 4 bytes; e.g. 6 gives 24 bytes, 20 is too small, 52 fits, so 13 is
        // returned.
        var result = currentSize shl 2
        var index = 4
        while (index < 32) {
            if (result <= ((1 shl index) - 12)) {
                result = ((1 shl index) - 12)
                break
            }
            index++
        }
        return result / 4
    }

    @JvmStatic
    fun idealLongCapacity(idealSize: Int): Int {
        // Same rounding with 8-byte elements: 3 gives 24 bytes, rounded up to 52, and 52 / 8
        // truncates to 6.
        var result = idealSize shl 3
        var index = 4
        while (index < 32) {
            if (result <= ((1 shl index) - 12)) {
                result = (1 shl index) - 12
                break
            }
            index++
        }
        return result / Long.SIZE_BYTES
    }

    @JvmStatic
    fun equalObjects(a: Any?, b: Any?): Boolean {
        return a == b
    }

    @JvmStatic
    internal fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
        var lo: Int = 0
        var hi: Int = size - 1
        while (lo <= hi) {
            val index = (lo + hi) ushr 1
            when {
                array[index] < value -> lo = index + 1
                array[index] <= value -> return index
                else -> hi = index - 1
            }
        }
        // On a miss this returns the bitwise inverse of the insertion point, which is always
        // negative; size 0 yields -1.
        return lo.inv()
    }

    @JvmStatic
    fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var lo: Int = 0
        var hi: Int = size - 1
        while (lo <= hi) {
            val index = (lo + hi) ushr 1
            when {
                array[index] < value -> lo = index + 1
                array[index] <= value -> return index
                else -> hi = index - 1
            }
        }
        return lo.inv()
    }
}
