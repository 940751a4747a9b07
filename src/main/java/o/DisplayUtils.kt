/*
 * Converts sizes to pixels with the system display density and tells phone layouts from tablet
 * ones.
 */
package o

import android.content.Context
import android.content.res.Resources

object DisplayUtils {
    /**
     * System resources ignore any per-context density override. At density 2.0, 16 dp or 16 pt
     * gives 32 px.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** A nav doc's size in points: points, like dp, are independent of the screen's density. */
    @JvmStatic
    fun ptToPx(pt: Float): Float = dpToPx(pt)

    /** A phone's layout: the screen's smallest width is under a tablet's 600 dp. */
    @JvmStatic
    fun isPhoneLayout(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp < 600
}
