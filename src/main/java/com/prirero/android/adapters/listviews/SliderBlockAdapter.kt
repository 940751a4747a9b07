/*
 * Pages are not inflated here. Each creator already owns its block view, and the adapter only
 * moves that view in and out of the pager's container.
 */
package com.prirero.android.adapters.listviews

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.prirero.android.models.block.BlockCreator

/**
 * Pages of a slider: one page per nested block creator, showing that creator's block view.
 */
class SliderBlockAdapter : PagerAdapter() {

    var blockCreators: List<BlockCreator<*, *, *>> = listOf()

    override fun getCount(): Int = blockCreators.size

    /**
     * Page objects are the views themselves, because instantiateItem returns the view it added.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A view can have only one parent, so it is first detached from any earlier container;
        // otherwise addView would throw.
        val view = blockCreators[position].viewHolder.blockView
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    // A new list of creators replaces every page.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
