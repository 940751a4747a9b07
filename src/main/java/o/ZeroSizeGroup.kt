/*
 * A ViewGroup that always measures as zero and does no layout. It starts with one HostView, which
 * is added as a child and recorded in both views and viewList. It is also tagged to be hidden from
 * the inspector.
 */
package o

import android.content.Context
import android.view.ViewGroup
import com.infiniti.meetings.R
import java.util.ArrayList

class ZeroSizeGroup constructor(context: Context) : ViewGroup(context) {
    internal val maxChildren: Int
    internal val views: MutableList<HostView>
    internal val viewList: MutableList<HostView>
    internal val hiddenState: HostViewMap
    internal var state: Int

    init {
        maxChildren = 5
        views = ArrayList()
        viewList = ArrayList<HostView>()
        // With clipping off, children may draw outside this group's zero-sized bounds.
        clipChildren = false
        hiddenState = HostViewMap()
        val colorBOCView = HostView(context)
        addView(colorBOCView)
        views.add(colorBOCView)
        viewList.add(colorBOCView)
        state = 1
        setTag(R.id.hide_in_inspector_tag, true)
    }

    /**
     * Left empty, so this group never positions its children.
     */
    protected override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    // Always measures as zero size.
    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }
}
