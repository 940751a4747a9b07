package o

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.widget.Checkable
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.graphics.ColorUtils as ColorBlender
import com.bumptech.glide.disklrucache.DiskLruCache
import com.infiniti.meetings.R
import java.io.File
import java.io.IOException

/**
 * Custom chip view that draws a stroked outline, a fill, a single line of text and an optional
 * thumb icon. Its checked state is a float progress from 0 to 1 that setChecked and toggle jump
 * between and animateChecked animates.
 */
class ToggleChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    /**
     * Shared by every animation started in animateChecked, in both directions.
     */
    private val interpolator = AnimationUtils.loadInterpolator(
        context, android.R.interpolator.fast_out_slow_in
    )

    /**
     * Outline paint. Its width enters the measured width twice and insets every rounded rectangle
     * by half.
     */
    private val strokePaint: Paint
    private val textPaint: TextPaint
    /**
     * Takes the same colour as strokePaint through setColor, and fills either the growing circle
     * or the whole rounded rectangle.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Drawn only while progress is above 0, scaled by progress about its own centre.
     */
    private val thumb: Drawable
    /**
     * Drawn last, on top of everything, sized in onMeasure to the measured width and viewHeight.
     */
    private val trackDrawable: Drawable

    /**
     * 0 means unchecked and 1 means checked; values in between exist only while an animation runs.
     */
    private var progress = 0f
    private var animator: ValueAnimator? = null

    private val padding: Int
    private val cornerRadius: Float

    private var currentColor = 0
    private var selectedTextColor = 0
    private var defaultTextColor = 0
    private var typeface: Typeface = Typeface.DEFAULT

    private var text: CharSequence = ""
    private lateinit var layout: StaticLayout
    private var hasIcon = true

    /**
     * Content height from the last measure: padding + layout height + padding. The view may be
     * taller, in which case onDraw and the outline centre the content vertically.
     */
    private var viewHeight = 0

    init {
        // Indexes below refer to Styleables.Chip.attrs. The getXOrThrow calls throw when the
        // attribute is absent from both the layout and the default style, so indexes 0, 2, 8, 10
        // and 11 must be present.
        val attributes = context.obtainStyledAttributes(attrs, Styleables.Chip.attrs, 2130969017, R.style.DefaultFilters)
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = attributes.getDimensionOrThrow(11)
            style = Paint.Style.STROKE
        }
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            // defaultTextColor is still 0 here; onDraw sets textPaint.color again on every frame.
            color = defaultTextColor
            textSize = attributes.getDimensionOrThrow(0)
            letterSpacing = attributes.getFloat(7, 0f)
            typeface = this@ToggleChip.typeface
        }

        thumb = attributes.getDrawableOrThrow(8).also {
            // Bounds are centred on the origin, e.g. a 24 px icon spans -12..12, so onDraw only
            // has to translate to the icon centre and can scale about (0, 0).
            it.setBounds(-it.intrinsicWidth / 2, -it.intrinsicHeight / 2,
                it.intrinsicWidth / 2, it.intrinsicHeight / 2)
        }

        trackDrawable = attributes.getDrawableOrThrow(10).also {
            // Lets the drawable request redraws of this view; verifyDrawable accepts it so those
            // requests are honoured.
            it.callback = this
        }

        padding = attributes.getDimensionPixelSizeOrThrow(2)
        // Sets progress directly, so a chip that starts checked shows no animation.
        setChecked(attributes.getBoolean(3, false))
        val showIcon = attributes.getBoolean(12, true)
        if (hasIcon != showIcon) {
            hasIcon = showIcon
            requestLayout()
        }
        cornerRadius = attributes.getDimension(9, 0f)
        attributes.recycle()

        // Drawing is clipped to the rounded outline that onMeasure installs.
        clipToOutline = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Horizontal extra: padding × 4 (shl(2)), two stroke widths, plus the thumb width when the
        // icon is shown. Example: padding 8, stroke 1.5, thumb 24 gives 32 + 3 + 24 = 59.
        val widthPadding = padding.shl(2) + (2f * strokePaint.strokeWidth).toInt() + if (hasIcon) thumb.intrinsicWidth else 0
        // EXACTLY and AT_MOST both give the text the spec size minus widthPadding, floored at 0;
        // UNSPECIFIED allows 1000 px.
        val calculatedWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.EXACTLY -> (MeasureSpec.getSize(widthMeasureSpec) - widthPadding).coerceAtLeast(0)
            MeasureSpec.AT_MOST -> (MeasureSpec.getSize(widthMeasureSpec) - widthPadding).coerceAtLeast(0)
            else -> 1000
        }

        // The text is laid out as one centred line, ellipsized at the end when it does not fit;
        // the pre-M constructor takes calculatedWidth as the ellipsize width.
        layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { StaticLayout.Builder.obtain(text, 0, text.length, textPaint, calculatedWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1f)
                .setIncludePad(true)
                .setMaxLines(1)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()
        } else {
            StaticLayout(text, 0, text.length, textPaint, calculatedWidth,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, true, TextUtils.TruncateAt.END, calculatedWidth
            )
        }

        viewHeight = padding + layout.height + padding

        // The layout is as wide as calculatedWidth, so the widest drawn line gives the real text
        // width.
        val actualWidth = maxLineWidth(layout)
        val emptySpace = (calculatedWidth - actualWidth).div(2)
        // Half the unused width is added back only when the text is at least that wide. Example:
        // calculatedWidth 200, text 120 gives emptySpace 40 and width 59 + 120 + 40 = 219; text 50
        // gives emptySpace 75 and width 59 + 50 = 109.
        val calculatedActualWidth = widthPadding + actualWidth + if (actualWidth < emptySpace) 0 else emptySpace

        // The width is not clamped to the spec size; the height is raised to at least
        // suggestedMinimumHeight.
        setMeasuredDimension(calculatedActualWidth,viewHeight.coerceAtLeast(suggestedMinimumHeight))

        trackDrawable.setBounds(0, 0, calculatedActualWidth, viewHeight)

        val self = this
        // Rebuilt on every measure. The outline uses viewHeight and the same vertical centring as
        // onDraw, and capping the radius at half the height gives a pill shape.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val radius = cornerRadius.coerceAtMost(self.viewHeight / 2f)
                val top = ((view.height - self.viewHeight) / 2).coerceAtLeast(0)
                outline.setRoundRect(0, top, view.width, top + self.viewHeight, radius)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // All later drawing happens in content coordinates, with y = 0 at the top of the centred
        // viewHeight band.
        val top = ((height - viewHeight) / 2f).coerceAtLeast(0f)
        val saveCount = canvas.save()
        canvas.translate(0f, top)
        try {
            val strokeWidth = strokePaint.strokeWidth
            val halfStroke = strokeWidth.div(2)
            val halfThumbWidth = thumb.intrinsicWidth.div(2f)
            // The radius is capped to half the height inside the stroke so the stroked corners
            // stay round.
            val radius = cornerRadius.coerceAtMost((viewHeight - strokeWidth) / 2f)

            val rtl = layoutDirection == LAYOUT_DIRECTION_RTL

            // Draw track
            if (progress < 1f) {
                canvas.drawRoundRect(
                    halfStroke.toFloat(), halfStroke.toFloat(),
                    width.toFloat() - halfStroke, viewHeight.toFloat() - halfStroke,
                    radius, radius,
                    strokePaint
                )
            }

            // Draw background/filling
            if (hasIcon) {
                // The circle grows from minRadius at progress 0 to the full width at 1, centred on
                // the icon's start position and mirrored in RTL. Example: width 200, minRadius
                // 13.5, progress 0.5 gives a radius of 13.5 + 186.5 × 0.5 = 106.75.
                val minRadius = strokeWidth + halfThumbWidth
                val startCx = padding + strokeWidth + halfThumbWidth
                val cx = if (rtl) width - startCx else startCx
                canvas.drawCircle(cx, viewHeight / 2f, minRadius + (width - minRadius) * progress, fillPaint)
            } else {
                // Without an icon, the fill is the whole rounded rectangle whatever the progress.
                canvas.drawRoundRect(
                    halfStroke.toFloat(), halfStroke.toFloat(),
                    width.toFloat() - halfStroke, viewHeight.toFloat() - halfStroke,
                    radius, radius, fillPaint
                )
            }

            // ALIGN_CENTER puts the text in the middle of layout.width; subtracting that gap lets
            // the translate below place the text's left edge directly.
            val layoutShift = (layout.width - maxLineWidth(layout)).div(2)
            val hiddenPadding = padding.toFloat()
            // In LTR the text sits after the icon at progress 0 and slides back over the icon's
            // space as progress reaches 1; in RTL the shift grows with progress instead.
            val hiddenThumb = if (hasIcon) thumb.intrinsicWidth * (if (rtl) progress else (1f - progress)) else 0f

            // The colour blends from default to selected by progress; a selected colour of 0 keeps
            // the default.
            textPaint.color = selectedTextColor.let {
                if (it != 0 && progress > 0f) ColorBlender.blendARGB(
                    defaultTextColor, it, progress
                )
                else defaultTextColor
            }

            val topOffset = (viewHeight - layout.height) / 2f

            val cSc = canvas.save()
            // Text x = two paddings + stroke + the thumb share - the centring gap.
            canvas.translate(hiddenPadding * 2f + strokeWidth + hiddenThumb - layoutShift, topOffset)
            try {
                layout.draw(canvas)
            } finally {
                canvas.restoreToCount(cSc)
            }

            // The thumb sits at the end side, mirrored in RTL, and grows from its centre as
            // progress rises.
            if (hasIcon && progress > 0f) {
                val endCx = width - strokeWidth - padding - halfThumbWidth
                val cxThumb = if (rtl) width - endCx else endCx
                val sc = canvas.save()
                canvas.translate(cxThumb, viewHeight / 2f)
                try {
                    val scaleCount = canvas.save()
                    canvas.scale(progress, progress, 0f, 0f)
                    try {
                        thumb.draw(canvas)
                    } finally {
                        canvas.restoreToCount(scaleCount)
                    }
                } finally {
                    canvas.restoreToCount(sc)
                }
            }

            trackDrawable.draw(canvas)
        } finally {
            // Restores to the state before the vertical translate even if drawing throws.
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Does nothing when progress already equals the target, in which case onEnd is not called.
     * Otherwise it cancels any running animator and starts a new one from the current progress.
     */
    fun animateChecked(checked: Boolean, onEnd: (() -> Unit)?) {
        val target = if (checked) 1f else 0f
        if (target != progress) {
            animator?.cancel()
            animator = ValueAnimator.ofFloat(progress, target).apply {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    // Invalidates only on an actual change of value.
                    if (progress != value ) {
                        progress = value
                        postInvalidateOnAnimation()
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // Guarantees progress ends exactly on the target, since isChecked compares
                        // with 1f exactly.
                        if (progress != target) {
                            progress = target
                            postInvalidateOnAnimation()
                        }
                        onEnd?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                interpolator = this@ToggleChip.interpolator
                // Checking runs for 350 ms and unchecking for 200 ms.
                duration = if (checked) 350L else 200L
                start()
            }
        }
    }

    override fun isChecked(): Boolean {
        // Returns false mid-animation, even while moving toward checked.
        return progress == 1f
    }

    override fun toggle() {
        // Progress 0 jumps to 1 and any other value goes to 0, both without animation.
        val target = if (progress == 0f) 1f else 0f
        if (progress != target) {
            progress = target
            postInvalidateOnAnimation()
        }
    }

    override fun verifyDrawable(drawable: Drawable): Boolean {
        // Needed so invalidations requested by trackDrawable through its callback are accepted for
        // this view.
        return super.verifyDrawable(drawable) || drawable == trackDrawable
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Passes this view's pressed and other states on to the track drawable, for example so a
        // selector or ripple can react.
        trackDrawable.state = drawableState
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        trackDrawable.jumpToCurrentState()
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        // Moves the drawable's hotspot, e.g. a ripple's origin, to the touch point.
        trackDrawable.setHotspot(x, y)
    }

    /**
     * One colour serves both the fill and the stroke; an unchanged value skips the redraw.
     */
    public fun setColor(value: Int) {
        if (currentColor != value) {
            currentColor = value
            fillPaint.color = value
            strokePaint.color = value
            postInvalidateOnAnimation()
        }
    }

    public fun setSelectedTextColor(value: Int) {
        selectedTextColor = value
        if (value != 0) {
            // mutate() keeps the tint from reaching other users of the same drawable state. A
            // value of 0 leaves the thumb's tint as it was.
            thumb.mutate().setTint(value)
        }
    }

    public fun setDefaultTextColor(color: Int) {
        // No redraw is requested; the colour is used on the next onDraw.
        defaultTextColor = color
    }

    fun setTypeface(value: Typeface) {
        if (typeface != value) {
            typeface = value
            textPaint.typeface = value
            postInvalidateOnAnimation()
        }
    }

    fun setText(value: CharSequence) {
        // The text doubles as the accessibility description. requestLayout is needed because the
        // StaticLayout is built only in onMeasure.
        text = value
        contentDescription = text
        requestLayout()
    }

    /**
     * Jumps without animation; animateChecked is the animated path.
     */
    override fun setChecked(checked: Boolean) {
        val target = if (checked) 1f else 0f
        if (progress != target) {
            progress = target
            postInvalidateOnAnimation()
        }
    }

    companion object {
        /**
         * Widest line in pixels, truncated to Int; 0 when the layout has no lines. With maxLines 1
         * this is the single line's width.
         */
        private fun maxLineWidth(layout: StaticLayout): Int {
            var max = 0f
            for (i in 0 until layout.lineCount)
                max = max.coerceAtLeast(layout.getLineWidth(i))
            return max.toInt()
        }
    }

    /**
     * File cache backed by Glide's DiskLruCache, keyed by the string from keyFactory, with one
     * value file per entry.
     */
    class DiskLruCacheWrapper private constructor() : CacheService {
        private var directory: File? = null
        private var maxSize: Long = 0
        private var cache: DiskLruCache? = null
        private val lockPool = LockPool()
        private val keyFactory = KeyFactory()

        /**
         * Stores the location and size limit only; the disk cache is opened lazily by diskCache().
         */
        @Deprecated("")
        constructor(directory: File, maxSize: Long) : this() {
            this.directory = directory
            this.maxSize = maxSize
        }

        /**
         * Synchronized so concurrent first calls open a single DiskLruCache: app version 1, one
         * value per entry, maxSize bytes.
         */
        @Synchronized
        @Throws(IOException::class)
        private fun diskCache(): DiskLruCache {
            return this.cache.let {
                if (it == null) {
                    val newCache = DiskLruCache.open(directory, 1, 1, maxSize)
                    this.cache = newCache
                    newCache
                } else it
            }
        }

        /**
         * Returns the entry's file, or null when the entry is absent or the cache throws
         * IOException.
         */
        override fun get(key: CacheKey): File? {
            val safeKey = keyFactory.toSafeKey(key)
            try {
                val value = diskCache().get(safeKey)
                if (value != null) {
                    return value.getFile(0)
                }
            } catch (e: IOException) {
                Log.isLoggable("DiskLruCacheWrapper", Log.WARN)
            }
            return null
        }

        /**
         * Holds the lock for this safe key for the whole put and releases it in finally. An
         * existing entry is kept; edit returns null while another edit of the key is open. The
         * file is committed only when writer.write returns true; otherwise abortUnlessCommitted
         * discards it. A Throwable from the writer aborts the edit and is rethrown, while an
         * IOException is swallowed.
         */
        override fun put(key: CacheKey, writer: CacheService.Writer) {
            val safeKey = keyFactory.toSafeKey(key)
            lockPool.acquire(safeKey).lock.lock()
            try {
                val diskCache = diskCache()
                if (diskCache.get(safeKey) != null) {
                    return
                }
                val edit = diskCache.edit(safeKey)
                    ?: throw IllegalStateException("Had two simultaneous puts for: ".plus(safeKey))
                try {
                    if (writer.write(edit.getFile(0))) {
                        edit.commit()
                    }
                } catch (e: Throwable) {
                    edit.abortUnlessCommitted()
                    throw e
                }
                edit.abortUnlessCommitted()
            } catch (e: IOException) {
            } finally {
                lockPool.release(safeKey)
            }
        }
    }
}
