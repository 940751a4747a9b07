/*
 * A horizontal, vertically centred row that grows by one square child on each call: a text view
 * from setInitials or an image view from addImageView. Each child is 32dp on a side and goes after
 * the existing ones. Nothing removes children, so refilling the row means clearing it first.
 */
package common

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A row of meeting participants: a picture for each one whose image loaded, initials for the others. */
class ParticipantAvatarView(context: Context) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Appends rather than replaces: every call adds another initials avatar.
     */
    fun setInitials(initials: String) {
        addView(TextView(context).apply {
            text = initials
            gravity = Gravity.CENTER
        }, avatarParams())
    }

    /**
     * A null bitmap still adds an empty view, which takes a slot in the row.
     */
    fun addImageView(bitmap: Bitmap?) {
        addView(ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageBitmap(bitmap)
        }, avatarParams())
    }

    private fun avatarParams(): LayoutParams {
        // Converts dp to pixels: at density 2.0, 32dp becomes 64 pixels; toInt drops any fraction.
        val size = (AVATAR_SIZE_DP * resources.displayMetrics.density).toInt()
        return LayoutParams(size, size)
    }

    private companion object {
        const val AVATAR_SIZE_DP = 32
    }
}
