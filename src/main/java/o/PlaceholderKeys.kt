/*
 * PlaceholderKeys turns an id into an index into the colour array, and PlaceholderDrawables.create
 * turns that index into a ColorDrawable of that colour.
 */
package o

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import kotlin.math.abs

/** Maps a person id to one of the placeholder backgrounds, the same one for the same id. */
object PlaceholderKeys {
    @JvmStatic
    fun forId(id: String?): Int = abs((id ?: "").hashCode() % PlaceholderDrawables.colors.size)
}

/** Plain one-colour placeholder backgrounds for rows whose image is not loaded yet. */
class PlaceholderDrawables {
    /**
     * key must lie within 0 until colors.size, or the array access throws.
     */
    fun create(key: Int): Drawable = ColorDrawable(colors[key])

    companion object {
        internal val colors = intArrayOf(
            Color.parseColor("#5C6BC0"), Color.parseColor("#26A69A"), Color.parseColor("#EF5350"),
            Color.parseColor("#AB47BC"), Color.parseColor("#FFA726"), Color.parseColor("#78909C")
        )

        @JvmField
        val factory = PlaceholderDrawables()
    }
}
