/*
 * A LinearLayout that keeps a list of the spacer views put between toolbar items and a flag for
 * whether any of them stretches. FixedSpace takes an exact pixel width, and FlexibleSpace takes
 * weight 1 so that it absorbs whatever width the other children leave.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** A toolbar's item row, with the spaces that a nav doc's toolbar puts between its items. */
class ToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * A list kept apart from the layout's children: putting a view in it does not add that view to
     * the row.
     */
    @JvmField
    val spaces: MutableList<View> = ArrayList()

    @JvmField
    var hasFlexibleSpace: Boolean = false

    /** A space of a fixed width (px). */
    class FixedSpace(context: Context, width: Int) : View(context) {
        init {
            layoutParams = LayoutParams(width, LayoutParams.MATCH_PARENT)
        }
    }

    /** A space that takes the width left over. */
    class FlexibleSpace(context: Context) : View(context) {
        init {
            // Width 0 with weight 1 gives this space all leftover width; two flexible spaces split
            // it equally, so 100 px left gives each 50 px.
            layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        }
    }
}
