/*
 * Renders text rows. createHolder looks up the body and caption views once per row view, bind
 * fills the body text and shows or hides each optional view, and applyTheme styles the body with
 * the contrast colors for the text row type. Both bind and applyTheme expect a holder made by
 * createHolder and a TextRowInfo, and they call the base implementation first.
 */
package o

import android.view.View
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import shared.ViewUtils

class TextRowRenderer : RowInflater<RowInflater.RowHolder, BaseRowInfo>() {
    /**
     * The view fields are nullable because findViewById returns null when the inflated layout
     * lacks that id.
     */
    class TextRowHolder(rowView: View) : RowInflater.RowHolder(rowView) {
        var body: TextView? = null
        var captionView: TextView? = null
    }

    // region TextRowRenderer implementation
    override fun applyTheme(rowHolder: RowInflater.RowHolder?, info: BaseRowInfo?) {
        // A holder or info of another type fails these casts, and a null holder fails at the
        // non-null assertion below.
        val holder = rowHolder as TextRowHolder?
        val row = info as TextRowInfo
        super.applyTheme(holder!!, row)
        val body = holder.body
        if (body != null) {
            Themer.applyTextStyle(
                "title",
                body,
                rowNode(),
                RowContrastColors.colorsFor(RowRenderType.TextRow)["title"]
            )

            Themer.applyTextStyle(
                "subtitle",
                body,
                rowNode(),
                RowContrastColors.colorsFor(RowRenderType.TextRow)["subtitle"]
            )
        }
    }

    override fun createHolder(view: View): RowInflater.RowHolder {
        val holder = TextRowHolder(view)
        holder.body = view.findViewById(com.infiniti.meetings.R.id.body)
        holder.captionView = view.findViewById(com.infiniti.meetings.R.id.caption)
        return holder
    }

    override fun bind(
        rowHolder: RowInflater.RowHolder?,
        info: BaseRowInfo?
    ) {
        var holder = rowHolder as TextRowHolder?
        val pos = info as TextRowInfo
        super.bind(holder!!, pos)

        // Set body text
        if (holder.body != null)
            holder.body!!.text = pos.body

        // Subtitle and caption show only for non-empty text; null text hides them.
        if (holder.subtitle != null)
            ViewUtils.setVisible(
                holder.subtitle!!,
                pos.subtitle?.isNotEmpty() ?: false
            )

        if (holder.captionView != null)
             ViewUtils.setVisible(
                 holder.captionView!!,
                 pos.caption?.isNotEmpty() ?: false
             )

        // A null body counts as length 0, so a null or empty body is hidden, while "Hi" has length
        // 2 and shows.
        if (holder.body != null)
            ViewUtils.setVisible(
                holder.body!!,
                ( pos.body?.length ?: 0 ) != 0
            )
    }
    // endregion
}
