/*
 * Draws a list bullet in a paragraph's leading margin. The bullet is a filled oval, an outlined
 * oval or a filled square, depending on shape. Its size and horizontal place come from the style's
 * block margin, the line height and the text direction. It is centred vertically on the text's
 * mid-line.
 */
package o

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * Leading margin span that draws a list bullet.
 */
class BulletSpan(private val config: MarkerStyle, private val shape: Int) : LeadingMarginSpan {

    /**
     * A private paint, so setting stroke width and style never changes the paint the text is drawn
     * with.
     */
    private val paintBuf: Paint = SpanBuffers.paint()

    private val ovalRect: RectF = SpanBuffers.rectF()
    private val rectBounds: Rect = SpanBuffers.rect()

    /**
     * The same margin is reserved for the first line and for wrapped lines.
     */
    override fun getLeadingMargin(first: Boolean) = config.blockMargin

    override fun drawLeadingMargin(
            canvas: Canvas,
            paint: Paint,
            x: Int,
            dir: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence,
            start: Int,
            end: Int,
            first: Boolean,
            l: Layout) {
        // Draws only on the line where this span begins, so wrapped lines of the same paragraph
        // get no bullet.
        if (first && text is Spanned && text.getSpanStart(this) == start) {
            paintBuf.set(paint)
            paintBuf.color = paintBuf.color
            val width = config.strokeWidth
            // A width of 0 keeps the stroke width copied from the text paint.
            if (width != 0) paintBuf.strokeWidth = width.toFloat()

            // State is saved and then restored in finally, so the canvas comes back to the caller
            // unchanged even if drawing throws.
            val saveCount = canvas.save()
            try {
                val bulletWidth = config.blockMargin
                val lineHeight = (paintBuf.descent() - paintBuf.ascent() + 0.5f).toInt()
                // Example: with a margin of 40 and a line height of 30, bulletSize is 15, and
                // bulletOffset is (40-15)/2 = 12 under integer division.
                val bulletSize = Math.min(config.blockMargin, lineHeight) / 2
                val bulletOffset = (bulletWidth - bulletSize) / 2

                val startX: Int
                val endX: Int

                if (isApi24Or25) {
                    // On API 24 and 25 the bullet is shifted by an offset derived from the layout width
                    val offsetX = if (dir < 0) x - (l.width - bulletWidth * shape) else bulletWidth * shape - x

                    val startX1 = x + bulletOffset * dir
                    val endX1 = startX1 + dir * bulletSize

                    startX = Math.min(startX1, endX1) + offsetX * dir
                    endX = Math.max(startX1, endX1) + offsetX * dir
                } else {
                    var bulletX = x
                    // For left-to-right text (dir > 0) with x=0, the bullet spans 12..27. For
                    // right-to-left text with x=400, bulletX is 400-40+12 = 372 and the bullet
                    // spans 372..387.
                    bulletX += when {
                        dir <= 0 -> -bulletWidth + bulletOffset
                        else -> bulletOffset
                    }

                    startX = bulletX
                    endX = bulletX + bulletSize
                }

                // Ascent is negative, so this lies above the baseline. For example, ascent -24 and
                // descent 6 give baseline - 8.
                val center = baseline + ((paintBuf.descent() + paintBuf.ascent()) / 2 + 0.5f).toInt()
                val startY = center - bulletSize / 2
                val endY = startY + bulletSize

                // Shape 0 draws a filled oval, 1 an outlined oval, any other value a filled rectangle
                if (shape == 0 || shape == 1) {
                    ovalRect.set(startX.toFloat(), startY.toFloat(), endX.toFloat(), endY.toFloat())
                    paintBuf.style = if (shape == 0) Paint.Style.FILL else Paint.Style.STROKE
                    canvas.drawOval(ovalRect, paintBuf)
                } else {
                    rectBounds.set(startX, startY, endX, endY)
                    paintBuf.style = Paint.Style.FILL
                    canvas.drawRect(rectBounds, paintBuf)
                }
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }
    }

    companion object {
        private val isApi24Or25 = (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25)
    }
}
