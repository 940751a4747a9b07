/*
 * Closed set of slide offsets: none, or a pixel, start or end position held as a Long.
 */
package o

sealed class SlideOutSpec {
    object None : SlideOutSpec()

    class Px(
        val value: Long
    ) : SlideOutSpec()

    class Start(
        val value: Long
    ) : SlideOutSpec()

    class End(
        val value: Long
    ) : SlideOutSpec()
}
