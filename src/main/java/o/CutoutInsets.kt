package o

import android.view.DisplayCutout

/**
 * Reads the safe insets of a display cutout.
 */
object CutoutInsets {
    /**
     * Each value is the cutout's safe inset on that side, in pixels.
     */
    fun left(cutout: DisplayCutout): Int = cutout.safeInsetLeft

    fun top(cutout: DisplayCutout): Int = cutout.safeInsetTop

    fun right(cutout: DisplayCutout): Int = cutout.safeInsetRight

    fun bottom(cutout: DisplayCutout): Int = cutout.safeInsetBottom
}
