/*
 * A row view that inflates its layout into itself and looks up its child views. It exposes setters
 * for their content and visibility, and can attach a popup menu to the overflow icon.
 */
package common

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import app.ShowPopupMenuListener
import com.infiniti.meetings.R

class ProfileRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
  : FrameLayout(context, attrs, defStyle) {

    /**
     * inflate attaches the layout to this view first, so the later findViewById calls, run in
     * declaration order, find the children; each !! throws if an id is missing.
     */
    val avatar: ImageView = inflate(context, 2131624229, this)
      .findViewById<ImageView>(R.id.avatar)!!
    val name: TextView = findViewById<TextView>(R.id.name)!!
    val description: TextView = findViewById<TextView>(R.id.description)!!
    private val divider: View = findViewById<View>(R.id.divider)!!
    val overflow: ImageView = findViewById<ImageView>(R.id.overflow)!!

    fun setAvatar(avatar: Bitmap) = this.avatar.setImageBitmap(avatar)
    fun setName(name: String) = this.name.setText(name)
    fun setDescription(description: String) = this.description.setText(description)
    /**
     * Hiding uses INVISIBLE, so the divider keeps its space.
     */
    fun setDividerVisibility(visible: Boolean) = this.divider.setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
    fun setOverflowVisibility(visible: Boolean) {
      this.overflow.setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
    }

    fun setOverflowMenu(popupMenu: PopupMenu) {
        // Attaching a menu also shows the overflow icon; clicks go to ShowPopupMenuListener with
        // this menu.
        overflow.visibility = View.VISIBLE
        overflow.setOnClickListener(ShowPopupMenuListener(popupMenu))
    }
}
