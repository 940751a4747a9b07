/*
 * Row inflater for person rows. createHolder builds a PersonHolder holding title, subtitle, image,
 * badge and position views. bind and applyTheme cast the holder back to PersonHolder, so they only
 * work with holders made here. bind fills the position and subtitle texts and hides each when
 * empty, while applyTheme styles the position view. loadImage picks between clearing the image,
 * setting an initials placeholder background, and loading the photo with a no-photo fallback.
 */
package o

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.EventHolder
import app.ImageLoader
import com.infiniti.meetings.R
import com.prirero.android.helpers.Themer
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo

class PersonRowInflater : RowInflater<RowInflater.RowHolder, BaseRowInfo>() {

    override fun loadImage(url: String?, image: ImageView?, rowInfo: BaseRowInfo?, noPhotoUrl: String?) {

        // rowInfo may be null; a non-null value of another type throws ClassCastException.
        val personRowInfo = rowInfo as PersonRowInfo?
        if (image != null && TextUtils.isEmpty(url) && TextUtils.isEmpty(noPhotoUrl)) {
            image.setImageBitmap(null)
            return
        }

        if (image != null) {
            image.visibility = View.VISIBLE

            // A view tagged with no_placeholder is only cleared and never loaded.
            if (image.getTag(R.id.no_placeholder) != null) {
                image.setImageBitmap(null)
                return
            }

            // loadImages holds the shouldShowInitials flag. When true, a placeholder background
            // keyed by person id is set and no-photo URLs are not loaded. When false, the no-photo
            // image is passed as the thumbnail.
            val loadImages = AppComponents.api.shouldShowInitials()
            if (loadImages && image != null && personRowInfo != null) {
                val placeholderKey = PlaceholderKeys.forId(personRowInfo.personId)
                val placeholderDrawable = PlaceholderDrawables.factory.create(placeholderKey)
                image.background = placeholderDrawable
            }

            // An empty noPhotoUrl falls back to the built-in no-photo path; either way the URL is
            // resolved against the current EventHolder.
            val defaultUrl: String = if (TextUtils.isEmpty(noPhotoUrl)) {
                ImageLoader.resolveUrl("icon.nophoto/file.png", EventHolder.getInstance(), false)
            } else {
                ImageLoader.resolveUrl(noPhotoUrl, EventHolder.getInstance(), false)
            }

            // Example: with loadImages true, a URL containing "icon.nophoto/file.png" is skipped,
            // leaving only the placeholder. With loadImages false, the same URL loads with
            // defaultUrl as the thumbnail. A null URL never loads.
            if (url != null && (!url.contains("icon.nophoto/file.png") || !loadImages)) {
                ImageLoader.load(url, image, LoadErrorCallback(), thumbnailUrl = if (!loadImages) defaultUrl else null)
            }
        }
    }

    class PersonHolder(root: View) : RowHolder(root) {
        /**
         * Filled by createHolder; stays null when the layout has no position view.
         */
        @JvmField
        internal var positionView: TextView? = null
    }

    override fun applyTheme(holder: RowHolder?, rowInfo: BaseRowInfo?) {
        val personHolder = holder as PersonHolder
        val personRowInfo = rowInfo as PersonRowInfo?
        super.applyTheme(personHolder, personRowInfo)

        // The row node is passed to Themer as the data source for the "body" style.
        val data = rowNode()

        personHolder.positionView?.let {
            Themer.applyTextStyle("body", it, data, null)
        }
    }

    override fun bind(holder: RowHolder?, rowInfo: BaseRowInfo?) {
        val personHolder = holder as PersonHolder
        // A non-null PersonRowInfo is required here, unlike applyTheme, which accepts null.
        val personRowInfo = rowInfo as PersonRowInfo

        // super.bind runs first, so the visibility set below for position and subtitle overrides
        // whatever the base class set.
        super.bind(personHolder, personRowInfo)

        val title = personRowInfo.position
        val positionView = personHolder.positionView
        if (positionView != null) {
            // A null or empty position hides the view with GONE, so it takes no space.
            if (!TextUtils.isEmpty(title)) {
                positionView.text = title
                positionView.visibility = View.VISIBLE
            } else {
                positionView.visibility = View.GONE
            }
        }

        val subtitle = personRowInfo.subtitle
        val subtitleView1 = personHolder.subtitle

        if (subtitleView1 != null) {
            if (!TextUtils.isEmpty(subtitle)) {
                subtitleView1.text = subtitle
                subtitleView1.visibility = View.VISIBLE
            } else {
                subtitleView1.visibility = View.GONE
            }
        }
    }

    override fun createHolder(root: View): RowHolder {
        val holder = PersonHolder(root)
        // findViewById yields null for ids missing from the layout, and the nullable casts keep
        // those fields null; bind and applyTheme then skip the missing views.
        holder.title = root.findViewById<View>(com.datadog.android.R.id.title) as TextView?
        holder.subtitle = root.findViewById<View>(R.id.subtitle) as TextView?
        holder.image = root.findViewById<View>(R.id.image) as PhotoImageView?
        holder.badge = root.findViewById<View>(R.id.badge) as TextView?
        holder.positionView = root.findViewById<View>(R.id.position) as TextView?
        return holder
    }
}
