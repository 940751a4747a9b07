package o

import android.view.View
import android.view.ViewGroup
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * Row inflater that creates empty view with the row's height.
 */
open class SpacerRowScope : RowInflater<RowInflater.RowHolder, BaseRowInfo>() {

    /**
     * Throws ClassCastException when the renderable doc is not a RowNavDoc.
     */
    fun rowDoc() = renderableDoc as RowNavDoc

    /**
     * The layout id is ignored; a plain empty View is created in the parent's context.
     */
    override fun inflateLayout(layout: Int, parent: ViewGroup): View = View(parent.context)

    override fun bind(holder: RowHolder?, info: BaseRowInfo?) {
        val height = (renderableDoc as RowNavDoc).rowHeight
        // A height of zero or less leaves the layout params unchanged.
        if (height > 0) {
            // Despite its name, heightInDp holds pixels: 8 dp becomes 16 px at density 2.
            val heightInDp = DisplayUtils.dpToPx(height.toFloat()).toInt()
            // Requires a non-null holder whose itemView already has layout params.
            holder!!.itemView.layoutParams.height = heightInDp
        }
    }
}
