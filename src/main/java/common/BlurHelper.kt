/*
 * Draws a view into a new bitmap, blurs it with RenderScript's intrinsic blur, and returns that
 * bitmap.
 */
package common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View

/** Blurs what a view shows, with RenderScript, for the lock screens' backgrounds. */
class BlurHelper {
    /**
     * Must be set before blur is called; reading an unset lateinit throws.
     */
    lateinit var renderScript: RenderScript

    /** The view drawn into a bitmap and blurred; its size is kept. No view is an IllegalArgumentException. */
    fun blur(view: View?): Bitmap {
        requireNotNull(view)
        // At least 1 by 1, because createBitmap rejects a zero size, as a view that is not yet
        // laid out would give.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val input = Allocation.createFromBitmap(renderScript, bitmap)
        val output = Allocation.createTyped(renderScript, input.type)
        ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
            setRadius(RADIUS)
            setInput(input)
            forEach(output)
        }
        // The blurred output overwrites the drawn bitmap, so the returned bitmap is the one the
        // view was drawn into.
        output.copyTo(bitmap)
        return bitmap
    }

    companion object {
        /**
         * 25 is the largest radius that ScriptIntrinsicBlur accepts.
         */
        private const val RADIUS = 25f

        @JvmField
        var instance: BlurHelper? = null
    }
}
