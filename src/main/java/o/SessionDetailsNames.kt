/*
 * Thin adapters that let the session details code call Compose and the app's helpers by fixed
 * names and argument shapes. Most forward their arguments unchanged; the rest convert a Color to
 * or from the Long that carries its bits, turn a Float into a Dp, or cast a call's result to its
 * Compose type. Several objects hold a LoweredComposable built once from a class and function name
 * and call it with the composer and its masks last.
 */
package o

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.core.graphics.drawable.toBitmap
import common.ViewUtils
import kotlin.math.abs

// The names that the offline session details' lowered pieces call Compose and the app's helpers by.

typealias LayoutScope = PaddingValues
/**
 * Pure aliases: each name is the same type as its right side, so values pass between the two names
 * with no conversion.
 */
typealias LazyListBuilder = LazyListScope
typealias DensityValue = androidx.compose.ui.unit.Density
typealias ViewConfigurationValue = androidx.compose.ui.platform.ViewConfiguration
typealias ImagePainter = Painter
typealias SizeModifier = SizeModifiers
typealias PaddingModifier = PaddingModifiers

/** material's Scaffold; its colours come as Color and go on as their packed values. */
private val scaffold = LoweredComposable("androidx.compose.material.ScaffoldKt", "Scaffold-27mzLpw")

/**
 * Every Color parameter goes on as its value converted with toLong(), while all other arguments,
 * the three masks included, pass through in their order.
 */
fun SessionScaffold(
    modifier: Modifier?, scaffoldState: Any?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
    floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean, drawerContent: Any?,
    drawerGesturesEnabled: Boolean, drawerShape: Shape?, drawerElevation: Float, drawerBackgroundColor: Color,
    drawerContentColor: Color, drawerScrimColor: Color, backgroundColor: Color, contentColor: Color, content: Any?,
    composer: Composer, changed: Int, changed1: Int, default: Int
) {
    scaffold(modifier, scaffoldState, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
        isFloatingActionButtonDocked, drawerContent, drawerGesturesEnabled, drawerShape, drawerElevation,
        drawerBackgroundColor.value.toLong(), drawerContentColor.value.toLong(), drawerScrimColor.value.toLong(),
        backgroundColor.value.toLong(), contentColor.value.toLong(), content, composer, changed, changed1, default)
}

/** The app's top bar (PrireRoTopAppBar). */
fun Label(
    title: String, titleColor: Color?, navigationColor: Color?, onNavigationClick: (() -> Unit)?, elevation: Float,
    actions: Any?, composer: Composer, changed: Int, default: Int
) = ScreenTopBar.show(title, titleColor, navigationColor, onNavigationClick, elevation, actions, composer, changed, default)

/** foundation's items(count) with an item content made as a composable lambda of the runtime. */
fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: SaveableStateSaver) =
    items(count, key, contentType, uncheckedLambda<@Composable LazyItemScope.(Int) -> Unit>(itemContent))

/** A composable lambda of the runtime as a function type; a plain cast would check the first arity it implements (2). */
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedLambda(lambda: Any): T = lambda as T

/** A Color's packed value (an sRGB colour int shifted into the high half) as the lowered Text takes it. */
object Colors {
    /**
     * ULong.toLong reinterprets the same 64 bits, so a value with the top bit set comes out
     * negative rather than being clamped.
     */
    fun fromValue(value: ULong): Long = value.toLong()

    /**
     * Identity: a packed colour is already a Long.
     */
    fun color(value: Long) = value

    /** The offline banner's text and icon colour. */
    fun contentColor() = ColorValue.white()
}

object BackgroundModifier {
    /**
     * toULong undoes fromValue's toLong bit for bit before the Color is made.
     */
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
}

object RoundedShapes {
    /**
     * The radius is taken as dp, wrapped in Dp, and RoundedCornerShape applies it to all four
     * corners.
     */
    fun rounded(radius: Float): Shape = RoundedCornerShape(Dp(radius))
}

/** material's Text of a string. */
object TextComposable {
    /**
     * Forwards every argument in the same order to AudioAttributesCompatParcelizer; color,
     * fontSize, letterSpacing and lineHeight arrive as Longs.
     */
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: androidx.compose.ui.text.font.FontStyle?,
        fontWeight: androidx.compose.ui.text.font.FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?,
        letterSpacing: Long, textDecoration: androidx.compose.ui.text.style.TextDecoration?,
        textAlign: androidx.compose.ui.text.style.TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?, style: androidx.compose.ui.text.TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int
    ) = `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(text, modifier, color, fontSize, fontStyle,
        fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines,
        onTextLayout, style, composer, changed, changed1, default)
}

/** foundation's Image of a painter; alignment, scale, alpha and colour filter keep their defaults. */
object ImageComposable {
    private val image = LoweredComposable("androidx.compose.foundation.ImageKt", "Image", Painter::class.java)

    fun image(painter: Painter, contentDescription: String?, modifier: Modifier?, composer: Composer, changed: Int) {
        // 0x78 is 8+16+32+64, bits 3 to 6, the positions of alignment, contentScale, alpha and
        // colorFilter after painter, contentDescription and modifier, so the null and 0f placed
        // there give way to the defaults.
        image(painter, contentDescription, modifier, null, null, 0f, null, composer, changed, 0x78)
    }
}

/** foundation-layout's Column measure policy. */
object ColumnLayout {
    private val policy = LoweredComposable("androidx.compose.foundation.layout.ColumnKt", "columnMeasurePolicy")

    /**
     * The result is cast to MeasurePolicy, so a result of any other type throws ClassCastException
     * here.
     */
    fun measurePolicy(
        verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical,
        horizontalAlignment: androidx.compose.ui.Alignment.Horizontal, composer: Composer, changed: Int
    ) = policy(verticalArrangement, horizontalAlignment, composer, changed) as androidx.compose.ui.layout.MeasurePolicy
}

/** A bitmap drawn as a painter. */
fun TextControllerDrawTextAndSelectionBehindClosure(bitmap: Bitmap): Painter = BitmapPainter(bitmap.asImageBitmap())

/** core-ktx's Drawable.toBitmap; default bit 4 leaves the config to the drawable. */
object DrawableBitmaps {
    // Example: default 4 with config ARGB_8888 ignores that config, and default 0 with a null
    // config also takes the call without one; only a clear bit 4 together with a non-null config
    // passes the config on.
    fun toBitmapDefault(drawable: Drawable, width: Int, height: Int, config: Bitmap.Config?, default: Int): Bitmap =
        if (default and 4 != 0 || config == null) drawable.toBitmap(width, height) else drawable.toBitmap(width, height, config)
}

/** Round initials avatars: the initials of a name on one of the placeholder colours. */
object LetterAvatars {
    fun labelOf(name: String): String = ViewUtils.initials(name)

    /**
     * The remainder keeps the hash's sign, so abs brings it into range: hash -7 with five colours
     * gives -7 % 5 = -2, index 2; an empty colour list throws ArithmeticException.
     */
    fun colorFor(hash: Int): Int = PlaceholderDrawables.colors[abs(hash % PlaceholderDrawables.colors.size)]

    fun drawable(label: String, color: Int): Drawable = TextDrawable.builder().create(label, color)
}
