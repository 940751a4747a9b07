/*
 * Pairs each scale mode's name with the ImageView scale type that draws it.
 */
package com.prirero.android.utils.image

import android.widget.ImageView

/** How an image fills its view, as a theme's or row's "scale_mode" names it; an unknown name fills. */
enum class ScaleMode(val key: String, val scaleType: ImageView.ScaleType) {
    Fill("fill", ImageView.ScaleType.CENTER_CROP),
    Fit("fit", ImageView.ScaleType.FIT_CENTER),
    Inside("inside", ImageView.ScaleType.CENTER_INSIDE);

    companion object {
        /**
         * Case is ignored, so "FIT" gives Fit; a null key matches no entry and also gives Fill.
         */
        @JvmStatic
        fun fromString(key: String?): ScaleMode = entries.firstOrNull { it.key.equals(key, ignoreCase = true) } ?: Fill
    }
}
