/*
 * Binds sponsor rows: creates the holder with its title, image and label views, fills the label
 * from the row info, and colors the label from the row info's colors. Images load with rounded
 * corners unless the view is tagged to have no placeholder. A "hide_img" template value can hide
 * the image. Most overrides require a non-null holder and row info and throw on null.
 */
package o

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ImageLoader
import com.infiniti.meetings.R
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo

class SponsorRowBinder : RowInflater<SponsorRowBinder.SponsorHolder, SponsorRowInfo>() {

    override fun loadImage(imgUrl: String?, imageView: ImageView?, rowInfo: SponsorRowInfo?, colorPlaceholder: String?) {
        // The view is cleared only when both the URL and the placeholder color are empty. A
        // non-empty placeholder with an empty URL still goes on to the loader.
        if (imgUrl.isNullOrEmpty() && colorPlaceholder.isNullOrEmpty()) {
            imageView?.setImageBitmap(null)
            return
        }

        // The view is made visible before the no-placeholder tag is checked, so a tagged view ends
        // up visible with no bitmap.
        imageView?.visibility = View.VISIBLE
        imageView?.let {
            if (imageView.getTag(R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null)
                return
            }

            // Converts 8 dp to pixels using the system display density, truncating; for example,
            // density 2.75 gives 22 px.
            val radius = (8 * Resources.getSystem().displayMetrics.density).toInt() // in px

            ImageLoader.load(
                    url = imgUrl,
                    view = imageView,
                    cornerRadius = radius
            )
        }
    }

    override fun applyTheme(holder: SponsorHolder?, rowInfo: SponsorRowInfo?) {
        super.applyTheme(holder!!, rowInfo!!)

        // Change the label colors dynamically based on the colors from the row info
        val bg = holder.label.background!! as GradientDrawable
        bg.color = ColorStateList.valueOf(rowInfo.backgroundColor)
        holder.label.setTextColor(ColorStateList.valueOf(rowInfo.textColor))
    }

    override fun createHolder(rowView: View): SponsorHolder {
        val holder = SponsorHolder(rowView)
        holder.title = rowView.findViewById<TextView>(com.datadog.android.R.id.title)
        holder.image = rowView.findViewById(R.id.image_sender)
        holder.label = rowView.findViewById<TextView>(R.id.label)!!

        return holder
    }

    override fun bind(holder: SponsorHolder?, rowInfo: SponsorRowInfo?) {
        super.bind(holder!!, rowInfo!!)

        // INVISIBLE rather than GONE keeps the label's space in the row when the text is empty.
        if (!TextUtils.isEmpty(rowInfo.text)) {
            holder.label.text = rowInfo.text
            holder.label.contentDescription = "${rowInfo.description} ${rowInfo.text}"
            holder.label.visibility = View.VISIBLE
        } else {
            holder.label.visibility = View.INVISIBLE
        }

        // The template value may be missing or not a Boolean, so it is converted with CouchTyper
        // and any null result counts as false.
        val hideImg = renderableDoc?.mustacheTemplates?.get("hide_img") ?: false
        val toHideImg = CouchTyper.asBoolean(hideImg) ?: false
        // Only hides the image. Nothing here makes it visible again, although loadImage sets it to
        // VISIBLE when it continues past its first check.
        if (toHideImg) {
            holder.image?.visibility = View.GONE
        }
    }

    /**
     * Adds the label view to the base holder; it is set in createHolder and must be assigned
     * before bind or applyTheme use it.
     */
    class SponsorHolder(rowView: View) : RowInflater.RowHolder(rowView) {
        lateinit var label: TextView
    }
}
