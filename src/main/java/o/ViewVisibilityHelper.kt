/*
 * addSpacer appends an empty, tagged view of fixed height to a container, and applyStyle gives a
 * text view the theme's selectable-item touch background.
 */
package o

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** Layout helpers for a feed post's replies: the gap between two replies and the load-more button's touch feedback. */
object ViewVisibilityHelper {
    private const val SPACER_HEIGHT_DP = 8f

    @JvmStatic
    fun addSpacer(container: ViewGroup, tag: String) {
        val spacer = View(container.context)
        // With the tag set, the caller can find this spacer again through findViewWithTag.
        spacer.tag = tag
        // Converts 8 dp into pixels for this screen: at density 2.0 it gives 16 px, and toInt
        // drops any fraction.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SPACER_HEIGHT_DP, container.resources.displayMetrics).toInt()
        container.addView(spacer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
    }

    @JvmStatic
    fun applyStyle(button: TextView) {
        val outValue = TypedValue()
        // Passing true follows attribute references, so resourceId ends up holding the drawable's
        // id and not a reference to it.
        button.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        button.setBackgroundResource(outValue.resourceId)
    }
}
