/*
 * Clears a linked input field's text when a view loses focus, and defines a sealed event type plus
 * a drawable that paints centered text on a shape. A TextDrawable can only be made through its
 * staged Builder. BuilderStep calls set size, colors, text size and stroke; asShape moves to
 * ShapeStep, and build fills in the text and color and constructs the drawable. The drawable
 * copies the builder's settings into fixed fields, and draw paints the shape fill, then an
 * optional border, then the text.
 */
package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import java.util.UUID

class DatadogRumMonitor(
        private val inputField: InputFieldView
) : View.OnFocusChangeListener{

    sealed class Event {
        data class JsData(val js: String) : Event()
        data class UrlData(val url: String) : Event()
        object FirstMarker: Event()
        object SecondMarker: Event()

        /**
         * Each event instance draws a random id when it is constructed. Because id is declared in
         * the sealed parent, it takes no part in the data classes' equals or hashCode, so two
         * JsData holding the same script are equal even with different ids. FirstMarker and
         * SecondMarker are singletons, so each keeps one id for the life of the process.
         */
        val id = UUID.randomUUID().mostSignificantBits
    }

    /**
     * Only focus loss acts here: the nested text view is emptied, and gaining focus leaves it
     * untouched.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            inputField.inputContainer.textView.text = ""
        }
    }

    class TextDrawable private constructor(builder: Builder) : ShapeDrawable(
        builder.shape
    ) {
        private val shape: RectShape
        private val text: String
        private val textSize: Int

        private val borderThickness: Int
        private val width: Int
        private val height: Int
        private val textPaint: Paint
        private val borderPaint: Paint
        /**
         * Used as both corner radii for a RoundRectShape border, so such a border is drawn with
         * square corners.
         */
        private val textOffset = 0.0f


        class Builder : BuilderStep, ShapeStep {
            var text: String = ""
            var textColor = Color.GRAY
            var backgroundColor = Color.WHITE
            var strokeWidth = 0
            /**
             * A width or height of -1 means draw takes the size from the bounds; the intrinsic
             * size getters then return -1, which Drawable treats as having no intrinsic size.
             */
            var width = -1
            var height = -1
            var shape: RectShape = RectShape()
            var typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
            /**
             * A text size of -1 makes draw derive the font size from the drawn area.
             */
            var textSize = -1

            override fun withWidth(width: Int): BuilderStep {
                this.width = width
                return this
            }

            override fun withHeight(height: Int): BuilderStep {
                this.height = height
                return this
            }

            override fun withBackgroundColor(color: Int): BuilderStep {
                this.backgroundColor = color
                return this
            }

            override fun withDefaultTextSize(): BuilderStep {
                textSize = 39

                return this
            }


            override fun withStroke(): BuilderStep {
                strokeWidth = 2
                return this
            }

            override fun asShape(): ShapeStep {
                return this
            }

            /**
             * build always replaces any earlier shape with an OvalShape before constructing, so
             * every drawable built here gets an oval fill and an oval border.
             */
            override fun build(text: String, textColor: Int): TextDrawable {
                shape = OvalShape()
                this.textColor = textColor
                this.text = text
                return TextDrawable(this)
            }

            /**
             * back and asShape return the same builder object, so switching steps keeps every
             * value already set.
             */
            override fun back(): BuilderStep {
                return this
            }
        }

        interface BuilderStep {
            fun withDefaultTextSize(): BuilderStep?
            fun withWidth(width: Int): BuilderStep?
            fun withHeight(height: Int): BuilderStep?
            fun withBackgroundColor(color: Int): BuilderStep?

            fun withStroke(): BuilderStep?

            fun asShape(): ShapeStep?
        }

        interface ShapeStep {
            fun build(text: String, textColor: Int): TextDrawable?
            fun back(): BuilderStep?
        }

        init {
            shape = builder.shape
            height = builder.height
            width = builder.width

            text = builder.text
            textSize = builder.textSize

            textPaint = Paint()
            // The text and border paints take the builder's backgroundColor, while the shape's own
            // fill paint takes textColor; with the defaults this gives white text over a gray
            // oval.
            textPaint.setColor(builder.backgroundColor)
            textPaint.setAntiAlias(true)
            textPaint.isFakeBoldText = false
            textPaint.setStyle(Paint.Style.FILL)
            textPaint.setTypeface(builder.typeface)
            textPaint.setTextAlign(Paint.Align.CENTER)
            textPaint.setStrokeWidth(builder.strokeWidth.toFloat())



            // A thickness of zero, the value when withStroke was not called, makes draw skip the
            // border.
            borderThickness = builder.strokeWidth

            borderPaint = Paint()
            borderPaint.setColor(builder.backgroundColor)
            borderPaint.setStyle(Paint.Style.STROKE)
            borderPaint.setStrokeWidth(borderThickness.toFloat())

            getPaint().setColor(builder.textColor)
        }

        override fun draw(canvas: Canvas) {
            // super.draw fills the shape first, so the border and the text land on top of it.
            super.draw(canvas)

            val r = bounds

            if (borderThickness > 0) {
                drawBorder(canvas)
            }

            // The translate makes text coordinates relative to the bounds' top-left corner;
            // restoreToCount undoes it, so the caller's canvas state is unchanged.
            val count = canvas.save()
            canvas.translate(r.left.toFloat(), r.top.toFloat())

            val width = if (this.width < 0) r.width() else this.width
            val height = if (this.height < 0) r.height() else this.height

            // Example: bounds of 100 by 80 with no text size set give min(100, 80) / 2 = 40; after
            // withDefaultTextSize the size is 39 whatever the bounds.
            val fontSize = if (textSize < 0) Math.min(width, height) / 2 else textSize

            textPaint.setTextSize(fontSize.toFloat())
            // The baseline is centered by subtracting half of descent plus ascent. Ascent is
            // negative, so with ascent -30 and descent 8 on a height of 80 the baseline sits at 40
            // + 11 = 51.
            canvas.drawText(
                text,
                (width / 2).toFloat(),
                height / 2 - (textPaint.descent() + textPaint.ascent()) / 2.0f,
                textPaint
            )

            canvas.restoreToCount(count)
        }

        /**
         * Alpha and the color filter reach only the text paint; the shape fill and the border keep
         * their own.
         */
        override fun setAlpha(alpha: Int) {
            textPaint.setAlpha(alpha)
        }

        override fun setColorFilter(cf: ColorFilter?) {
            textPaint.setColorFilter(cf)
        }

        override fun getIntrinsicWidth(): Int {
            return width
        }

        override fun getIntrinsicHeight(): Int {
            return height
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

        private fun drawBorder(canvas: Canvas) {
            val rect = RectF(getBounds())
            // A stroke is centered on its path, so insetting by half the thickness keeps it inside
            // the bounds. Integer division means a thickness of 2 insets 1 px and a thickness of 1
            // insets nothing.
            rect.inset((borderThickness / 2).toFloat(), (borderThickness / 2).toFloat())

            when (shape) {
                is OvalShape -> {
                    canvas.drawOval(rect, borderPaint)
                }

                is RoundRectShape -> {
                    canvas.drawRoundRect(rect, textOffset, textOffset, borderPaint)
                }

                else -> {
                    canvas.drawRect(rect, borderPaint)
                }
            }
        }
    }
}
