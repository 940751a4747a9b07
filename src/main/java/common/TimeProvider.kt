/*
 * now() returns System.currentTimeMillis(), which counts milliseconds since the epoch and moves if
 * the device clock is changed.
 */
package common

/** The wall clock in milliseconds, for the times that rows are stamped with. */
object TimeProvider {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
