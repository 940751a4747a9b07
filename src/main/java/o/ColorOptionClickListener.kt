/*
 * Handles a click on a row by selecting the NewPageDialog.ColorOption at that row's adapter
 * position and refreshing the page background for it.
 */
package o

import android.view.View
import com.pspdfkit.document.editor.page.NewPageDialog

class ColorOptionClickListener(private val holder: NewPageDialog.IconCompatParcelizer) : View.OnClickListener {

    override fun onClick(v: View?) {
        // ColorOption.values() is indexed by adapterPosition, so row order must match the enum's
        // declaration order.
        holder.`this$0`.colorOption = NewPageDialog.ColorOption.values()[holder.adapterPosition]
        holder.`this$0`.refreshPageBackgroundColor(holder.adapterPosition)
    }
}
