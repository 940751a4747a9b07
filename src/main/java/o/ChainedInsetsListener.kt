/*
 * Adds system window insets to a view's relative padding, writes that padding to the view, then
 * passes the same insets and the updated padding to an optional next listener, returning its
 * result or, when next is null, the unchanged insets.
 */
package o

import android.view.View
import androidx.core.view.ViewCompat as AnimatorBuilder
import androidx.core.view.WindowInsetsCompat as FontFamilyResolverHolder
import com.google.android.material.internal.ViewUtils as TextGapBuffer

class ChainedInsetsListener(
    private val addBottom: Boolean,
    private val addStart: Boolean,
    private val addEnd: Boolean,
    private val next: TextGapBuffer.OnApplyWindowInsetsListener?
) : TextGapBuffer.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        v: View,
        insets: FontFamilyResolverHolder,
        padding: TextGapBuffer.RelativePadding
    ): FontFamilyResolverHolder {
        val isRtl = AnimatorBuilder.getLayoutDirection(v) == View.LAYOUT_DIRECTION_RTL
        
        if (addBottom) {
            padding.bottom += insets.getSystemWindowInsetBottom()
        }
        
        if (addStart) {
            // Under RTL the left edge is the end side, so addStart adds the left inset to end, and
            // likewise addEnd adds the right inset to start.
            if (isRtl) {
                padding.end += insets.getSystemWindowInsetLeft()
            } else {
                padding.start += insets.getSystemWindowInsetLeft()
            }
        }
        
        if (addEnd) {
            if (isRtl) {
                padding.start += insets.getSystemWindowInsetRight()
            } else {
                padding.end += insets.getSystemWindowInsetRight()
            }
        }
        
        AnimatorBuilder.setPaddingRelative(v, padding.start, padding.top, padding.end, padding.bottom)
        
        return next?.onApplyWindowInsets(v, insets, padding) ?: insets
    }
}
