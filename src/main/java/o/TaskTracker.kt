/*
 * Exposes an events stream and a begin flag, computed once when the companion initializes.
 */
package o

interface TaskTracker {
    fun events(): ErrorEvent<Double>

    companion object {
        @JvmField
        val begin: Boolean = computeBegin()

        @JvmStatic
        fun computeBegin(): Boolean {
            ErrorEvent.just(1.0)
            return true
        }
    }
}
