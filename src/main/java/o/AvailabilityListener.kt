/*
 * Callback with no arguments, invoked when an availability condition changes.
 */
package o

interface AvailabilityListener {
    fun onAvailabilityChanged()
}
