/*
 * Turns theme strings into Android colors and drawables and applies them to views. Colors arrive
 * as hex or rgb()/rgba() text; decodeColor parses and caches them, and the parseColor,
 * resolveColor and apply methods wrap it with defaults or skip empty input. Images go through
 * loadImage, which starts a ViewImageTask: on a background thread its ImageLoader base opens an
 * asset and builds a stretchable, plain or downscaled drawable, then onSuccess puts it on the
 * view. The single instance from getOrCreate loads two JSON themes from assets when built, and the
 * texture-size limit is queried once, before the first image load.
 */
package com.prirero.android.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.TransitionDrawable
import android.opengl.EGL14
import android.opengl.GLES10
import android.text.TextUtils
import android.util.StateSet
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.infiniti.meetings.R
import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.models.EventTheme
import com.prirero.android.utils.ObjectMapperFactory

import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext

import o.AppContextHolder
import o.AppLogger
import app.PrireRoApplication
import app.dpToPx

/**
 * Each instance keeps its own compiled patterns and color cache; the companion keeps one shared
 * instance.
 */
@Suppress("DEPRECATION")
class ThemeHelper {

    /**
     * Assigned from outside; while it stays null, currentTheme reads the bundled theme asset
     * instead.
     */
    var theme: EventTheme? = null

    /**
     * Gives the assigned theme, or a freshly loaded copy of the bundled theme when none is
     * assigned; a load failure is logged.
     */
    val currentTheme: EventTheme
        get() {
            if (theme == null) {
                try {
                    return loadTheme(BUNDLE_THEME_PATH)
                } catch (e: IOException) {
                    AppLogger.error(e, "Unable to load bundle theme")
                }

            }
            return theme!!
        }

    /**
     * A missing key yields a Jackson missing node whose asText is an empty string, so parseColor
     * falls back to white instead of throwing.
     */
    val navigationBarColor: Int
        get() = parseColor(currentTheme.default.path("navigation_bar").path("background_color").asText(), Color.WHITE)

    /**
     * Same lookup one level deeper (navigation_bar, title, font_color), also white when absent or
     * unparsable.
     */
    val navigationTitleColor: Int
        get() = parseColor(currentTheme.default
                .path("navigation_bar")
                .path("title")
                .path("font_color")
                .asText(), Color.WHITE)

    /**
     * Concurrent because decodeColor is also reached from background image loaders through tint,
     * not only from the UI thread.
     */
    private val colorCache = ConcurrentHashMap<String, Int>()
    private var rgbPattern: Pattern
    /**
     * Matches "#" followed by up to four groups of zero to two uppercase hex digits; group 2
     * counts as alpha only when group 5 is filled, as decided in decodeColor.
     */
    private var hexPattern: Pattern = Pattern.compile("(#)([0-9A-F]{0,2})?([0-9A-F]{0,2})([0-9A-F]{0,2})([0-9A-F]{0,2})")
    private var densityPattern: Pattern

    private var holder = Holder()

    val containerTheme: EventTheme

    val bundleTheme: EventTheme

    init {
        // Group 1 is the function name, groups 2 to 4 are the channels and optional group 5 is a
        // fourth value; each may be signed and decimal, and the input is lowercased before
        // matching.
        rgbPattern = Pattern.compile("(rgb|rgba)\\s*\\(\\s*([-+]?[0-9]*\\.?[0-9]+)\\s*,\\s*([-+]?[0-9]*\\.?[0-9]+)" +
                "\\s*,\\s*([-+]?[0-9]*\\.?[0-9]+)\\s*\\,?\\s*([-+]?[0-9]*\\.?[0-9]+)?\\s*\\)\\s*")
        // Picks out four numbers written after "_r" and separated by "x"; loadDrawable reads them
        // as top, left, bottom and right.
        densityPattern = Pattern.compile(".*_r(\\d+)x(\\d+)x(\\d+)x(\\d+).*")
        // Both themes are read when the instance is built, so a failure to open either asset
        // propagates out of the constructor and out of getOrCreate.
        containerTheme = loadTheme(CONTAINER_THEME_PATH)
        bundleTheme = loadTheme(BUNDLE_THEME_PATH)
    }

    fun accentColor(): Int = ContextCompat.getColor(AppContextHolder.context(), R.color.app_accent)

    /**
     * Null for an empty string, the literal text "null" or anything decodeColor rejects;
     * rejections are logged rather than thrown.
     */
    fun parseColor(hexColor: String?): Int? {
        var parsedColor: Int? = null
        if (!TextUtils.isEmpty(hexColor) && "null" != hexColor) {
            try {
                parsedColor = decodeColor(hexColor)
            } catch (e: Exception) {
                AppLogger.warn("Can't parse color's string: $hexColor")
            }

        }
        return parsedColor
    }

    /** The color parsed from [color], or the color resource [defaultColorRes] where it doesn't parse. */
    fun resolveColor(color: String?, defaultColorRes: Int): Int =
        parseColor(color) ?: ContextCompat.getColor(AppContextHolder.context(), defaultColorRes)

    /**
     * Same checks as the one-argument parseColor, but returns defaultColor wherever that one would
     * return null.
     */
    fun parseColor(color: String?, defaultColor: Int): Int {
        var colorPath = color
        var parsedColor = defaultColor
        if (!TextUtils.isEmpty(colorPath) && "null" != colorPath) {
            try {
                parsedColor = decodeColor(colorPath)
            } catch (e: Exception) {
                AppLogger.warn("Can't parse string color: $colorPath; use default color: $defaultColor")
            }

        }
        return parsedColor
    }

    /**
     * Tries the cache, expands short hex forms, passes 7- and 9-character strings to
     * Color.parseColor and handles anything else with the hex or rgb pattern; every failure
     * throws, and callers catch it.
     */
    fun decodeColor(original: String?): Int {

        requireNotNull(original) { "Color can't be null" }

        var color: String = original
        // The lookup uses the string exactly as received.
        if (colorCache.containsKey(color)) return colorCache[color]!!

        // Short form "#ABC" doubles each digit to "#AABBCC", which then takes the 7-character
        // branch.
        if (color.length == 4) {
            color = "#" + color[1] + color[1] + color[2] + color[2] + color[3] + color[3]
        }

        // "#8F00" becomes "#88FF0000": alpha 88 and full red, handled by the 9-character branch.
        if (color.length == 5) {
            color = "#" + color[1] + color[1] + color[2] + color[2] + color[3] + color[3] + color[4] + color[4]
        }

        // Color.parseColor accepts #RRGGBB and #AARRGGBB and throws IllegalArgumentException for
        // bad digits, which propagates to the caller.
        if (color.length == 7 || color.length == 9) {
            val hexParsedColor = Color.parseColor(color)
            colorCache[color] = hexParsedColor
            return hexParsedColor
        }

        val isHexColor: Boolean
        var matcher = hexPattern.matcher(color)
        if (matcher.matches()) {
            isHexColor = true
        } else {
            // Lowercasing lets "RGB(" or "Rgba(" match; no match in either pattern ends parsing
            // with an exception.
            matcher = rgbPattern.matcher(color.lowercase(Locale.getDefault()))
            if (!matcher.matches()) throw IllegalArgumentException("Unable to parse color for string: $color")
            isHexColor = false
        }

        // Alpha is present only when a fourth value was captured, so "rgb(1,2,3)" and a
        // three-group hex string keep the default of 255.
        val hasAlpha = matcher.groupCount() >= 5 && matcher.group(5) != null && "" != matcher.group(5)

        var alpha = 255.0f
        var nextGroup = 2
        if (hasAlpha) {
            if (isHexColor) {
                // A hex alpha sits in group 2 ahead of the channels.
                alpha = Integer.parseInt(matcher.group(2), 16).toFloat()
                if (alpha < 0 || alpha > 255) alpha = 255.0f
                // a hex alpha comes first, so the color channels move one group further
                nextGroup = 3
            } else {
                // A fraction in (0, 1] is scaled to 0..255; larger values are taken as already on
                // that scale. Example: "rgba(255, 128, 0, 0.5)" gives alpha 127.5, truncated later
                // to 127.
                alpha = java.lang.Float.parseFloat(matcher.group(5))
                if (alpha > 0 && alpha <= 1) {
                    alpha *= 255.0f
                }
            }
        }

        var red: Float
        var green: Float
        var blue: Float
        if (isHexColor) {
            red = Integer.parseInt(matcher.group(nextGroup), 16).toFloat()
            green = Integer.parseInt(matcher.group(nextGroup + 1), 16).toFloat()
            blue = Integer.parseInt(matcher.group(nextGroup + 2), 16).toFloat()
        } else {
            red = java.lang.Float.parseFloat(matcher.group(nextGroup))
            green = java.lang.Float.parseFloat(matcher.group(nextGroup + 1))
            blue = java.lang.Float.parseFloat(matcher.group(nextGroup + 2))

            // Only values strictly between 0 and 1 are treated as fractions, so in "rgb(0.5, 0,
            // 1)" red becomes 127.5 while blue stays 1.
            if (red > 0 && red < 1) {
                red *= 255.0f
            }
            if (green > 0 && green < 1) {
                green *= 255.0f
            }
            if (blue > 0 && blue < 1) {
                blue *= 255.0f
            }
        }

        // A channel outside 0..255 becomes 255 and fractions are truncated: "rgb(300, 20.7, 0)"
        // yields red 255, green 20, blue 0.
        val argb = Color.argb(alpha.toInt(),
                (if (red >= 0 && red <= 255) red else 255.0f).toInt(),
                (if (green >= 0 && green <= 255) green else 255.0f).toInt(),
                (if (blue >= 0 && blue <= 255) blue else 255.0f).toInt())
        // Cached under the string as received, not the lowercased one.
        colorCache[color] = argb
        return argb
    }

    /**
     * With a usable pressed color the view gets a ripple over the normal color; otherwise it gets
     * a flat background color.
     */
    fun applyColorPair(normalColor: String, pressColor: String, view: View) {
        val normColor = parseColor(normalColor, Color.TRANSPARENT)
        if (!TextUtils.isEmpty(pressColor) && "null" != pressColor) {
            val pressedHexColor = parseColor(pressColor, 0)
            var colorList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(pressedHexColor))
            // The pressed color is the ripple color for every state, the normal color fills the
            // content, and no mask is given.
            var rippleDrawable: Drawable = RippleDrawable(colorList, ColorDrawable(normColor), null)
            view.background = rippleDrawable
        } else {
            // An unparsable normal color falls back to 0, which is fully transparent.
            val hexColor = parseColor(normalColor, 0)
            view.setBackgroundColor(hexColor)
        }
    }

    /**
     * Does nothing when the path or view is null; a null eventTheme falls back to currentTheme.
     */
    fun loadImage(imagePath: String?, statePath: String?, view: View?, eventTheme: EventTheme?, callback: Runnable?) {
        if (imagePath == null) return
        if (view == null) return
        var theme = if (eventTheme != null) eventTheme else currentTheme

        // Must be set before the task runs, because scaleBitmap dereferences it; it is queried
        // only once per process.
        if (maxTextureSize == null) maxTextureSize = queryMaxTextureSize()

        val imageTask = ViewImageTask(view, theme, callback)
        // Both paths are set before execute because doInBackground reads them.
        imageTask.imagePath = imagePath
        imageTask.stateImagePath = statePath
        imageTask.execute()
    }


    /**
     * Leaves the drawable unchanged for an empty, "null" or unparsable fill color, logging only
     * the unparsable case.
     */
    fun applyDrawableColor(backgroundDrawable: GradientDrawable, fillColor: String?) {

        if (TextUtils.isEmpty(fillColor) || "null" == fillColor) {
            return
        }

        val parsedMainColor = parseColor(fillColor)
        if (parsedMainColor == null) {
            AppLogger.warn("main color for drawable was not set")
            return
        }
        backgroundDrawable.setColor(parsedMainColor)
    }

    /**
     * Nothing changes when the fill color doesn't parse; with a pressed color the drawable gets a
     * state-dependent color, otherwise a single one.
     */
    fun applyGradientColors(backgroundDrawable: GradientDrawable, fillColor: String?, pressedColor: String?) {
        val parsedMainColor = parseColor(fillColor)
        val parsedPressedColor = parseColor(pressedColor)
        if (parsedMainColor == null) {
            return
        }
        if (parsedPressedColor != null) {
            val pressedDrawable = backgroundDrawable.constantState!!.newDrawable() as GradientDrawable
            pressedDrawable.setColor(parsedPressedColor)
            val states = StateListDrawable()
            states.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            states.addState(intArrayOf(android.R.attr.state_selected), pressedDrawable)
            states.addState(StateSet.WILD_CARD, pressedDrawable)
            // The first matching state wins, so a pressed or selected drawable shows the pressed
            // color and every other state falls through to the empty set and shows the main color.
            backgroundDrawable.setColor(ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(parsedPressedColor, parsedPressedColor, parsedMainColor)))
            return
        }
        backgroundDrawable.setColor(parsedMainColor)
    }

    /**
     * Applies only when the path parses to a color, multiplying that color into the drawable's
     * pixels.
     */
    fun tint(drawable: Drawable?, path: String?) {
        parseColor(path)?.also { color ->
            drawable!!.colorFilter = null
            drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            drawable.invalidateSelf()
        }
    }

    /**
     * An empty selectedFontColor leaves the text color alone; a fontColor, when given, is used for
     * the pressed and selected states while selectedFontColor covers the default state.
     */
    fun applyFontColor(selectedFontColor: String, fontColor: String?, textView: TextView) {
        if (TextUtils.isEmpty(selectedFontColor)) return

        val parsedSelectedColor = parseColor(selectedFontColor, Color.BLACK)

        if (!TextUtils.isEmpty(fontColor)) {
            val parsedFontColor = parseColor(fontColor, Color.BLACK)
            // Ordered so pressed and selected match before the empty set, which matches every
            // state.
            val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_selected), intArrayOf())
            val colors = intArrayOf(parsedFontColor, parsedFontColor, parsedSelectedColor)
            val activeColors = ColorStateList(states, colors)
            textView.setTextColor(activeColors)
        } else {
            textView.setTextColor(parsedSelectedColor)
        }
    }

    /**
     * Adds a shadow only when shadowColor parses; the blur radius is fixed at 1.5.
     */
    fun applyShadow(shadowColor: String?, shadowOffset: String?, textView: TextView) {
        if (TextUtils.isEmpty(shadowColor)) return

        try {
            parseColor(shadowColor)?.also {
                val shadowRadius = 1.5f;
                // The offset is expected as "x,y" in dp; a null offset means no displacement.
                val offset = shadowOffset?.split(",".toRegex())?.toTypedArray() ?: arrayOf("0", "0")
                // A non-numeric part or a missing second value throws; the catch below logs it and
                // no shadow is set.
                textView.setShadowLayer(shadowRadius, offset[0].toInt().dpToPx().toInt().toFloat(), offset[1].toInt().dpToPx().toInt().toFloat(), it)
            }
        } catch (e: Exception) {
            AppLogger.warn("Unable to parse text shadow information")
        }

    }

    /**
     * Sizes the load from the view and puts the finished drawable back on that view on success.
     */
    inner class ViewImageTask(view: View, eventTheme: EventTheme?, callback: Runnable?) : ImageLoader(view.width, view.height, eventTheme) {
        private val view: View? = view
        private val callback: Runnable? = callback

        init {
            // A width of 0 means the view has no size yet, so the whole display size becomes the
            // decode target instead.
            val emulatorIsUsed: Boolean = view.width == 0

            if (emulatorIsUsed) {
                val window = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = window.defaultDisplay
                val size = android.graphics.Point()
                display.getSize(size)
                width = size.x
                height = size.y
            }
        }

        /**
         * Does nothing when no drawable was produced.
         */
        override fun onSuccess(image: Drawable?) {
            val view = view ?: return

            if (image == null) {
                return
            }

            try {
                // Padding is saved because giving a view a background can replace its padding with
                // the drawable's own, as a nine-patch does; it is restored after the image is set.
                var paddingLeft = view.paddingLeft
                var paddingTop = view.paddingTop
                var paddingRight = view.paddingRight
                var paddingBottom = view.paddingBottom
                var padding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)

                if (image is BitmapDrawable) {
                    // Bitmaps whose path ends in "tiled" repeat in both directions instead of
                    // stretching.
                    if (imagePath!!.endsWith("tiled")) {
                        image?.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    }
                }

                var imageView: View? = view
                if (imageView is ImageView && imageView !is ImageButton) {
                    // When the tag yields a number through CouchTyper.asIntOrNull, the image fades
                    // in from transparent over that many milliseconds.
                    val tag: Any? = imageView.getTag(R.id.animate_image)
                    var elapsed: Int? = CouchTyper.asIntOrNull(tag)
                    if (elapsed != null) {
                        var layers = TransitionDrawable(arrayOf(ColorDrawable(Color.TRANSPARENT), image))
                        imageView.setImageDrawable(layers)
                        layers.startTransition(elapsed)
                    } else {
                        imageView.setImageDrawable(image)
                    }
                } else {
                    // Views other than plain ImageViews, including ImageButtons, receive the image
                    // as their background.
                    applyBackground(image, imageView!!)
                }

                view.setPadding(padding.left, padding.top, padding.right, padding.bottom)

                // Runs only after the image and restored padding are in place.
                if (callback != null) {
                    callback.run()
                }
            } catch (e: Exception) {
                AppLogger.error(e, "At setting image for view: $view")
            }

        }
    }

    inner class Holder

    @SuppressLint("StaticFieldLeak")
    abstract inner class ImageLoader protected constructor(width: Int, height: Int, private val eventTheme: EventTheme?) : AsyncTask<Void, Void, Drawable>() {
        /**
         * Kept nullable and mutable so a subclass init block can replace the view size, as
         * ViewImageTask does.
         */
        protected var width: Int? = width
        protected var height: Int? = height
        var imagePath: String? = null
        var stateImagePath: String? = null
        private var tintColor: String? = null

        init {
            // Called on construction, before any background loading starts.
            PrireRoApplication.instance.prepareImages()
        }

        /**
         * A state image that fails to load falls back to the normal image alone.
         */
        override fun doInBackground(vararg params: Void): Drawable {
            val normalImage = loadDrawable(imagePath, width, height)
            if (!TextUtils.isEmpty(tintColor)) {
                tint(normalImage, tintColor)
            }

            var statePath = stateImagePath
            return if (null != statePath) {
                val stateImage = loadDrawable(statePath, width, height)

                if (!TextUtils.isEmpty(tintColor)) {
                    tint(stateImage, tintColor)
                }

                if (stateImage != null) {
                    // A StateListDrawable takes the first matching entry, so the catch-all empty
                    // state must be added last.
                    val image = StateListDrawable()
                    image.addState(intArrayOf(android.R.attr.state_pressed), stateImage) // PRESSED
                    image.addState(intArrayOf(android.R.attr.state_selected), stateImage) // SELECTED
                    image.addState(intArrayOf(), normalImage) // REGULAR
                    image
                } else normalImage!!
            } else normalImage!!
        }

        override fun onError(throwable: Throwable) {
            AppLogger.error("Unable to parse image path: $imagePath")
        }

        /**
         * Finds the first asset that opens and builds either a stretchable image from "_r" numbers
         * in the path, a plain bitmap, or a bitmap downscaled to the task size; returns null when
         * no asset opens.
         */
        private fun loadDrawable(path: String?, width: Int?, height: Int?): Drawable? {
            val context = AppContextHolder.context()
            val densityPath = densityPath(path)
            val assets = context.resources.assets
            val sources = mutableListOf<String>()
            var sourcePath: String? = null

            // A theme that is not bundled tries only the density path.
            if (!eventTheme!!.isBundled) {
                sources.add(densityPath)
                sourcePath = sources.firstOrNull()
            }

            var inputStream: InputStream? = null

            // A bundled theme tries "theme/" plus the density path first, then the density path
            // alone.
            if (eventTheme!!.isBundled || sourcePath == null) {
                sources.addAll(listOf("theme/$densityPath", densityPath))
            }
            // Open failures are ignored and the next candidate is tried; sourcePath keeps the one
            // that opened so it can be reopened.
            search@ for (source in sources) {
                try {
                    inputStream = assets.open(source)
                    sourcePath = source
                    break@search
                } catch (ignore: Exception) {

                }
            }

            if (inputStream == null) {
                return null
            }

            // Matched against the path as passed in, not the candidate that opened.
            val m = densityPattern.matcher(path)

            val opts = BitmapFactory.Options()
            val image: Drawable
            if (m.matches()) {
                // A bounds-only decode reads the image size without pixels but uses up the stream,
                // so the asset is opened again below.
                opts.inJustDecodeBounds = true
                opts.inPreferredConfig = Bitmap.Config.ARGB_8888
                BitmapFactory.decodeStream(inputStream, null, opts)
                inputStream.close()

                val height = opts.outHeight
                val width = opts.outWidth

                // Groups are read in the order top, left, bottom, right.
                var top = if (m.group(1) != null) Integer.parseInt(m.group(1)) else 0
                var left = if (m.group(2) != null) Integer.parseInt(m.group(2)) else 0
                var bottom = if (m.group(3) != null) Integer.parseInt(m.group(3)) else 0
                var right = if (m.group(4) != null) Integer.parseInt(m.group(4)) else 0
                inputStream = assets.open(sourcePath!!)

                // All four numbers at zero means no stretch data, so a plain bitmap drawable is
                // built.
                if (top + left + bottom + right > 0) {
                    val bitmap: Bitmap
                    // With "_r10x20x10x20" on a 100-pixel-wide image, 20+20+1 fits, so the
                    // horizontal bounds are 20 and 100-20=80. If left and right were both 20 on a
                    // 30-pixel width, 41 doesn't fit, so left becomes 14 and right 15.
                    if (right != 0 && left != 0 && left + right + 1 > width) {
                        left = (width - 1) / 2
                        right = left + 1
                    } else {
                        right = width - right
                    }
                    // Same rule vertically: top 10 and bottom 10 on a 40-pixel height give bounds
                    // 10 and 30.
                    if (bottom != 0 && top != 0 && top + bottom + 1 > height) {
                        top = (height - 1) / 2
                        bottom = top + 1
                    } else {
                        bottom = height - bottom
                    }
                    // The second pass decodes real pixels with the same options.
                    opts.inJustDecodeBounds = false
                    bitmap = BitmapFactory.decodeStream(inputStream, Rect(left, top, right, bottom), opts)!!

                    val res = context.resources

                    // nine-patch chunk: header, zeroed offsets and padding, the x/y stretch bounds, then one color per region
                    val byteBuffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder())
                    byteBuffer.put(1.toByte())
                    byteBuffer.put(2.toByte())
                    byteBuffer.put(2.toByte())
                    byteBuffer.put(9.toByte())
                    byteBuffer.putInt(0)
                    byteBuffer.putInt(0)
                    byteBuffer.putInt(0)
                    byteBuffer.putInt(0)
                    byteBuffer.putInt(0)
                    byteBuffer.putInt(0)
                    byteBuffer.putInt(0)
                    // The bounds computed above are written here as the horizontal and then
                    // vertical stretch bounds.
                    byteBuffer.putInt(left)
                    byteBuffer.putInt(right)
                    byteBuffer.putInt(top)
                    byteBuffer.putInt(bottom)
                    byteBuffer.putInt(NO_COLOR)
                    byteBuffer.putInt(NO_COLOR)
                    byteBuffer.putInt(NO_COLOR)
                    byteBuffer.putInt(NO_COLOR)
                    byteBuffer.putInt(NO_COLOR)
                    byteBuffer.putInt(NO_COLOR)
                    byteBuffer.putInt(NO_COLOR)
                    byteBuffer.putInt(NO_COLOR)
                    byteBuffer.putInt(NO_COLOR)

                    image = NinePatchDrawable(res, bitmap, byteBuffer.array(), Rect(), sourcePath)
                } else {
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    image = BitmapDrawable(context.resources, bitmap)
                }
                inputStream.close()
            } else {
                // Without "_r" numbers the image is decoded and then reduced toward the width and
                // height of the task.
                val bitmap = BitmapFactory.decodeStream(inputStream, Rect(), opts)
                val out = scaleBitmap(bitmap, width!!, height!!)
                image = BitmapDrawable(context.resources, out)
            }

            inputStream!!.close()
            // Dithering is turned on for every drawable this method returns.
            image.setDither(true)

            return image
        }
    }

    companion object {
        /**
         * Created lazily by getOrCreate and kept for the process.
         */
        private var instance: ThemeHelper? = null

        private const val CONTAINER_THEME_PATH = "container_theme.json"
        private const val BUNDLE_THEME_PATH = "theme.json"

        private const val NO_COLOR = 0x00000001

        private var maxTextureSize: Int? = null

        /**
         * Synchronized so concurrent first calls build only one instance.
         */
        @JvmStatic
        @Synchronized
        fun getOrCreate(): ThemeHelper {
            if (instance == null) {
                instance = ThemeHelper()
            }
            return instance!!
        }

        /**
         * Same instance as getOrCreate.
         */
        @Synchronized fun get(): ThemeHelper {
            return getOrCreate()
        }

        /**
         * Parses the named asset into a JSON tree and wraps it in an EventTheme.
         */
        private fun loadTheme(name: String): EventTheme {
            val mapper = ObjectMapperFactory.getObjectMapper()
            val inputStream = AppContextHolder.context().resources.assets.open(name)
            val theme = EventTheme(mapper.readTree(inputStream), true)
            inputStream.close()
            return theme
        }

        fun densityPath(path: String?): String {
            var densityPath = path
            val context = AppContextHolder.context()
            val density = context.resources.displayMetrics.densityDpi

            val fileName = densityPath!!.substring(densityPath.lastIndexOf('/') + 1, densityPath.length)
            val extension = if (fileName.indexOf('.') > 0) fileName.substring(fileName.indexOf('.') + 1, fileName.length) else null

            densityPath = densityPath.replace(
                    fileName,
                    extension?.let {
                        fileName.replace(".$it", ".$extension")
                    } ?: fileName
            )

            return densityPath
        }

        /**
         * Picks a power-of-two factor and shrinks the already decoded bitmap by it. Example:
         * 2000x2000 toward 400x400 goes to factor 2 (1000 > 400) and then 4 (500 > 400), stopping
         * because 250 isn't, so the result is 500x500.
         */
        private fun scaleBitmap(image: Bitmap?, targetWidth: Int, targetHeight: Int): Bitmap {
            val originalWidth = image!!.width
            val originalHeight = image.height
            var inSampleSize = 1

            // Doubling continues only while half the sampled size still exceeds the target in both
            // dimensions.
            while (originalHeight / 2 / inSampleSize > targetHeight && originalWidth / 2 / inSampleSize > targetWidth) {
                inSampleSize *= 2
            }

            // A limit of 0 means the query failed, so no texture clamp is applied. With a 2048
            // limit a 4000x3000 bitmap needs factor 2 to reach 2000x1500.
            if (maxTextureSize!! > 0) {
                while (originalHeight / inSampleSize > maxTextureSize!! || originalWidth / inSampleSize > maxTextureSize!!) {
                    inSampleSize *= 2
                }
            }

            val matrix = Matrix()
            matrix.postScale(1f / inSampleSize, 1f / inSampleSize)

            // Scaling happens through the matrix on a full-size bitmap, not during decoding.
            return Bitmap.createBitmap(image, 0, 0, originalWidth, originalHeight, matrix, false)
        }

        /**
         * Sets up a temporary EGL display, a 64x64 pbuffer surface and an OpenGL ES 1 context only
         * to read GL_MAX_TEXTURE_SIZE, then tears them down.
         */
        private fun queryMaxTextureSize(): Int {
            try {
                val egl = EGLContext.getEGL() as EGL10
                val dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)

                val vers = IntArray(2)
                egl.eglInitialize(dpy, vers)

                val configAttr = intArrayOf(
                        EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER, EGL10.EGL_LEVEL, 0,
                        EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE)

                val configs = arrayOfNulls<EGLConfig>(1)
                val numConfig = IntArray(1)
                egl.eglChooseConfig(dpy, configAttr, configs, 1, numConfig)
                val config = configs[0]

                val surfAttr = intArrayOf(EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE)
                val surf = egl.eglCreatePbufferSurface(dpy, config, surfAttr)

                val ctxAttrib = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE)
                val ctx = egl.eglCreateContext(dpy, config, EGL10.EGL_NO_CONTEXT, ctxAttrib)

                // glGetIntegerv needs a current context, so the context is bound to the pbuffer
                // surface before the query.
                egl.eglMakeCurrent(dpy, surf, surf, ctx)

                val maxSize = IntArray(1)
                GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0)

                // Unbinding comes before destroying the surface and context, and the display is
                // terminated last.
                egl.eglMakeCurrent(dpy, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
                egl.eglDestroySurface(dpy, surf)
                egl.eglDestroyContext(dpy, ctx)
                egl.eglTerminate(dpy)

                return maxSize[0]
            } catch (e: Exception) {
                // Any exception reports 0, which scaleBitmap treats as "no limit known".
                return 0
            }

        }

        fun applyBackground(image: Drawable?, view: View) {
            view.background = image
        }

        /**
         * A null or negative size leaves the view unchanged; other sizes are taken in dip.
         */
        fun applyTextSize(fontSize: Float?, textView: TextView) {
            if (fontSize != null && fontSize >= 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
        }
    }
}
