package common

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

/** Builds round drawables filled with a colour and a short text (initials) centred on them. */
class TextDrawableBuilder private constructor() {

    fun buildRound(text: String, color: Int): ShapeDrawable = object : ShapeDrawable(OvalShape()) {
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }

        init {
            paint.color = color
        }

        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            val r = bounds
            // The text is half the shorter side high, centred on the circle.
            textPaint.textSize = minOf(r.width(), r.height()) / 2f
            canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = TextDrawableBuilder()
    }
}
