/*
 * Maps a tint's numeric type to the PorterDuff mode that applies its colour.
 */
package common

import android.graphics.PorterDuff

/** A colour laid over a loaded image; type 2 multiplies it into the image, any other type draws it over the image. */
class ImageTint(val type: Int, val color: Int) {
    /**
     * SRC_ATOP paints the colour only where the image is opaque.
     */
    val mode: PorterDuff.Mode get() = if (type == 2) PorterDuff.Mode.MULTIPLY else PorterDuff.Mode.SRC_ATOP
}
