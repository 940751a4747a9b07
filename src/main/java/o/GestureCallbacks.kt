/*
 * Pairs drag and tap callbacks; Styleable lists the orientation attribute at index 0.
 */
package o

class GestureCallbacks(
        val drag: DragCallback,
        val tap: TapCallback
) {
    object Styleable {
        const val ORIENTATION_INDEX = 0
        val ATTRS = intArrayOf(
                android.R.attr.orientation
        )
    }
}
