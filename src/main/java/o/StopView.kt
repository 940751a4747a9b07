/*
 * Single shared ViewEvent instance with no data, so identity comparison suffices.
 */
package o

internal object StopView: ViewEvent(
)
