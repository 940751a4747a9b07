/*
 * Exposes two androidx drawable helpers as static-callable objects, so Java lock-screen code can
 * call them without INSTANCE.
 */
package common

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

/** androidx's rounded bitmap drawable, as the lock screens name it. */
typealias RoundedDrawable = RoundedBitmapDrawable

/**
 * Creates a rounded bitmap drawable sized for the given resources' density; a null bitmap gives a
 * drawable with nothing to draw.
 */
object RoundedDrawableFactory {
    @JvmStatic
    fun create(resources: Resources, bitmap: Bitmap?): RoundedDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
}

/** ResourcesCompat's drawable lookup. */
object ResourceDrawables {
    /**
     * ResourcesCompat chooses the platform call that fits the API level; a null theme leaves theme
     * attributes unresolved.
     */
    @JvmStatic
    fun getDrawable(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? = ResourcesCompat.getDrawable(resources, id, theme)
}
