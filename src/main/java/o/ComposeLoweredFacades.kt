/*
 * Maps Compose types and calls onto Java-callable names for callers that keep values in primitive
 * form. A Dp is a Float; a Color, TextUnit, TextRange, Offset or Size is a packed Long; a Key is
 * its Long code; and a FontStyle or FontSynthesis is an Int. Facade objects forward each call
 * unchanged to the real Compose or AndroidX function, boxing a primitive into its value class only
 * where the callee needs it, so results match calling Compose directly. Duplicate names with
 * identical bodies, such as TextStyler.render and text, or the FractionProvider and
 * DimensionValues methods, are several entry points to one behavior. Apart from the plain fields
 * of FloatPropertyHolder, nothing keeps state.
 */
package o

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.animation.core.VectorConverter

/** Dp's equality, hash and text, of Dp values held as floats. */
object DimensionValues {
    /**
     * Boxes both floats into Dp and compares the boxes, so the result follows Dp's equality rather
     * than a bare float comparison.
     */
    @JvmStatic
    fun areEqual(a: Float, b: Float) = Dp(a) == Dp(b)

    @JvmStatic
    fun hash(value: Float) = Dp(value).hashCode()

    /**
     * The text comes from Dp.toString, so format(16f) gives 16.0.dp and an unspecified value gives
     * Dp.Unspecified.
     */
    @JvmStatic
    fun format(value: Float) = Dp(value).toString()
}

/** Key's constructor: the lowered code holds a Key as its key code. */
object KeyValue {
    /**
     * A round trip through Key returns the same Long, so of(66L) is 66L.
     */
    @JvmStatic
    fun of(keyCode: Long) = Key(keyCode).keyCode
}

/** The alignments of compose-ui. */
object LayoutAlignment {
    /**
     * Alignment.Start is a horizontal alignment, unlike Defaults.top, which is vertical, and
     * Companion.center, which is two-dimensional.
     */
    @JvmStatic
    fun defaultAlignment() = Alignment.Start

    object Defaults {
        @JvmStatic
        fun top() = Alignment.Top
    }

    /**
     * An ordinary nested object named Companion, not Kotlin's companion object, so callers reach
     * center through LayoutAlignment.Companion.
     */
    object Companion {
        @JvmStatic
        fun center() = Alignment.Center
    }
}

/** TextAlign's constants and box, as the lowered code passes them to Text. */
object SnapshotReadObserver {
    /**
     * Returns the TextAlign constant; box takes its argument and returns it unchanged, so center()
     * and box(center()) are the same value.
     */
    @JvmStatic
    fun center() = TextAlign.Center

    @JvmStatic
    fun box(align: TextAlign) = align
}

/** material's Text under its lowered facade name. */
object TextStyler {
    /**
     * Passes all twenty arguments unchanged and in order to
     * `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer. color, fontSize,
     * letterSpacing and lineHeight stay packed Longs, and the composer, changed flags and default
     * mask reach the callee exactly as received.
     */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: androidx.compose.ui.text.font.FontStyle?,
        fontWeight: androidx.compose.ui.text.font.FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?,
        letterSpacing: Long, textDecoration: androidx.compose.ui.text.style.TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?, style: androidx.compose.ui.text.TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int
    ) = `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, default
    )

    /** material's Text under the name the offline home's retry button calls it by. */
    @JvmStatic
    fun render(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: androidx.compose.ui.text.font.FontStyle?,
        fontWeight: androidx.compose.ui.text.font.FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?,
        letterSpacing: Long, textDecoration: androidx.compose.ui.text.style.TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?, style: androidx.compose.ui.text.TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int
    ) = text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, default)
}

/** foundation-layout's size modifiers under their lowered facade name, of Dp values held as floats. */
object SizeConverter {
    @JvmStatic
    fun fillMaxWidth(modifier: Modifier) = modifier.fillMaxWidth()

    /**
     * width(m, 120f) equals m.width(120.dp); only the width is set, and the height is left to
     * other modifiers and the content.
     */
    @JvmStatic
    fun width(modifier: Modifier, width: Float) = modifier.width(Dp(width))

    /** A Color boxed from its packed value. */
    @JvmStatic
    fun convert(value: Long) = androidx.compose.ui.graphics.Color(value.toULong())
}

/** material's Icon of a painter under its lowered facade name. */
object IconRenderer {
    /**
     * Forwards to IconKt.Icon with the tint still a packed Long; the painter overload of render
     * calls this method, so both names draw the same icon.
     */
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        IconKt.Icon(painter, contentDescription, modifier, tint, composer, changed, default)

    /** material's Icon of a painter. */
    @JvmStatic
    fun render(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        icon(painter, contentDescription, modifier, tint, composer, changed, default)

    /** material's Icon of an image vector. */
    @JvmStatic
    fun render(icon: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        `ScrollableKt$awaitScrollEvent$1`.write(icon, contentDescription, modifier, tint, composer, changed, default)
}

/** The runtime's composableLambda: a composable lambda remembered in the composition under its key. */
object ComposableLambdas {
    /**
     * All three names pass tracked as true and hand the composer, key and block through unchanged,
     * so equal input gives the same kind of lambda whichever name is used.
     */
    @JvmStatic
    fun create(composer: Composer, key: Int, block: Any) = androidx.compose.runtime.internal.composableLambda(composer, key, true, block)

    @JvmStatic
    fun composableLambda(composer: Composer, key: Int, block: Any) = create(composer, key, block)

    @JvmStatic
    fun wrap(composer: Composer, key: Int, block: Any) = create(composer, key, block)
}

/** The empty Modifier under its lowered name: its companion stands for Modifier's. */
interface ThemeColors : Modifier {
    /**
     * The companion implements ThemeColors and delegates every Modifier member to Modifier's
     * companion. So ThemeColors can stand wherever a Modifier is taken, and chaining onto it
     * behaves as chaining onto Modifier itself.
     */
    companion object : ThemeColors, Modifier by Modifier
}

/** TextRange's packing of a start and an end into one Long. */
object RangePacking {
    /**
     * start goes into the high 32 bits and end into the low 32 bits; the mask stops a negative end
     * from sign-extending over start. Example: pack(2, 5) is 0x0000000200000005, so packed shr 32
     * gives 2 and packed.toInt() gives 5.
     */
    @JvmStatic
    fun pack(start: Int, end: Int) = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
}

/** TextRange's constructor: the lowered code holds a TextRange as its packed value. */
object TextSpan {
    /**
     * Returns the packed Long unchanged, so it accepts the result of RangePacking.pack as is.
     */
    @JvmStatic
    fun fromPacked(packed: Long) = packed
}

/** animation-core's vector converters. */
object ValueConverters {
    /**
     * The companion argument serves only as the receiver of the VectorConverter extension; the
     * returned converter turns a Float into an AnimationVector1D and back.
     */
    @JvmStatic
    fun floatConverter(companion: Float.Companion) = companion.VectorConverter
}

/** The runtime's mutableStateOf; a null policy is the default, structural equality. */
object RuntimeHelpers {
    /**
     * A policy that is passed in is used as is; only null is replaced.
     */
    @JvmStatic
    fun <T> mutableStateOf(value: T, policy: androidx.compose.runtime.SnapshotMutationPolicy<T>?) =
        androidx.compose.runtime.mutableStateOf(value, policy ?: androidx.compose.runtime.structuralEqualityPolicy())
}

/** EnterExitTransition's converter of a TransformOrigin to a two-dimensional animation vector. */
class EnterExitTransitionTransformOriginVectorConverterClosure :
    androidx.compose.animation.core.TwoWayConverter<androidx.compose.ui.graphics.TransformOrigin, androidx.compose.animation.core.AnimationVector2D> {
    /**
     * pivotFractionX goes to v1 and pivotFractionY goes to v2, and convertFromVector reads them
     * back in that order. So TransformOrigin(0.5f, 1f) maps to AnimationVector2D(0.5f, 1f) and
     * converts back unchanged.
     */
    override val convertToVector: (androidx.compose.ui.graphics.TransformOrigin) -> androidx.compose.animation.core.AnimationVector2D =
        { androidx.compose.animation.core.AnimationVector2D(it.pivotFractionX, it.pivotFractionY) }
    override val convertFromVector: (androidx.compose.animation.core.AnimationVector2D) -> androidx.compose.ui.graphics.TransformOrigin =
        { androidx.compose.ui.graphics.TransformOrigin(it.v1, it.v2) }
}

/** The common parent of the variant objects (PrimaryVariant, SecondaryVariant). */
abstract class Variant

/** A node's five float properties, set by the app bar's property setters: a set marks it dirty and calls back. */
class FloatPropertyHolder {
    /**
     * All five values start at 0f.
     */
    var first = 0f
    var second = 0f
    var third = 0f
    var fourth = 0f
    var fifth = 0f
    /**
     * Starts false, and is changed only by code outside this class.
     */
    var dirty = false
    /**
     * Stays null until it is assigned from outside.
     */
    var callback: (() -> Unit)? = null
}

/** ContentDrawScope.drawContent under its lowered name. */
fun androidx.compose.ui.graphics.drawscope.ContentDrawScope.resetMeasure() = drawContent()

/** DrawScope.drawRect of a brush, the offset and the size held as their packed values. */
fun androidx.compose.ui.graphics.drawscope.DrawScope.drawBrushRect(
    brush: androidx.compose.ui.graphics.Brush, topLeft: Long, size: Long, style: androidx.compose.ui.graphics.drawscope.DrawStyle
) = drawRect(
    brush,
    androidx.compose.ui.geometry.Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt())),
    androidx.compose.ui.geometry.Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt())),
    style = style
)

/** DrawScope.drawPath of a brush under its lowered name. */
fun androidx.compose.ui.graphics.drawscope.DrawScope.drawOutlinePath(path: androidx.compose.ui.graphics.Path, brush: androidx.compose.ui.graphics.Brush) =
    drawPath(path, brush)

/** Dp's constructor, equality, hash and text, of Dp values held as floats. */
object FractionProvider {
    // of returns the float unchanged, while the other three box it into Dp first. So
    // writeVerticalBias returns the same number as DimensionValues.hash for equal input.
    @JvmStatic
    fun of(value: Float) = value

    @JvmStatic
    fun areEqual(a: Float, b: Float) = Dp(a) == Dp(b)

    @JvmStatic
    fun writeVerticalBias(value: Float) = Dp(value).hashCode()

    @JvmStatic
    fun format(value: Float) = Dp(value).toString()
}

/** animation-core's easings. */
object EasingCurves {
    /**
     * commonEasing and defaultCurve both return LinearEasing, so they are interchangeable;
     * secondaryEasing returns FastOutSlowInEasing.
     */
    @JvmStatic
    fun commonEasing() = androidx.compose.animation.core.LinearEasing

    @JvmStatic
    fun secondaryEasing() = androidx.compose.animation.core.FastOutSlowInEasing

    @JvmStatic
    fun defaultCurve() = androidx.compose.animation.core.LinearEasing
}

/** core's TypedArrayUtils: a vector's named attributes, as compose-ui's vector parser reads them. */
@android.annotation.SuppressLint("RestrictedApi")
object TypedArrayHelper {
    /**
     * Returns defaultValue when the parser has no attribute called name; otherwise it reads the
     * TypedArray at index, which still falls back to defaultValue if that entry is undefined.
     * getFloat follows the same rule.
     */
    @JvmStatic
    fun getInt(a: android.content.res.TypedArray, parser: org.xmlpull.v1.XmlPullParser, name: String, index: Int, defaultValue: Int) =
        androidx.core.content.res.TypedArrayUtils.getNamedInt(a, parser, name, index, defaultValue)

    @JvmStatic
    fun getFloat(a: android.content.res.TypedArray, parser: org.xmlpull.v1.XmlPullParser, name: String, index: Int, defaultValue: Float) =
        androidx.core.content.res.TypedArrayUtils.getNamedFloat(a, parser, name, index, defaultValue)

    /**
     * theme is passed through for resolving the color; an absent attribute yields a
     * ComplexColorCompat built from defaultValue.
     */
    @JvmStatic
    fun getTypedValue(
        a: android.content.res.TypedArray, parser: org.xmlpull.v1.XmlPullParser, theme: android.content.res.Resources.Theme?,
        name: String, index: Int, defaultValue: Int
    ): androidx.core.content.res.ComplexColorCompat =
        androidx.core.content.res.TypedArrayUtils.getNamedComplexColor(a, parser, theme, name, index, defaultValue)
}

/** FontStyle's equality, hash and text, of a style held as its int value. */
object FontStyleHelper {
    /**
     * Boxes each int into FontStyle and compares the boxes, so two ints are equal here exactly
     * when the FontStyles they make are equal.
     */
    @JvmStatic
    fun fontStyleEquals(a: Int, b: Int) = androidx.compose.ui.text.font.FontStyle(a) == androidx.compose.ui.text.font.FontStyle(b)

    @JvmStatic
    fun fontStyleHash(value: Int) = androidx.compose.ui.text.font.FontStyle(value).hashCode()

    /**
     * The text comes from FontStyle.toString of the boxed int.
     */
    @JvmStatic
    fun fontStyleName(value: Int) = androidx.compose.ui.text.font.FontStyle(value).toString()
}

/** FontSynthesis' equality, hash and text, of a synthesis held as its int value. */
object FontSynthesisHelper {
    /**
     * The four FontSynthesis constants that synthesisName searches, in this fixed order.
     */
    private val all = listOf(
        androidx.compose.ui.text.font.FontSynthesis.None, androidx.compose.ui.text.font.FontSynthesis.Weight,
        androidx.compose.ui.text.font.FontSynthesis.Style, androidx.compose.ui.text.font.FontSynthesis.All
    )

    /**
     * Compares the raw ints directly, without boxing them into FontSynthesis.
     */
    @JvmStatic
    fun synthesisEquals(a: Int, b: Int) = a == b

    @JvmStatic
    fun synthesisHash(value: Int) = value.hashCode()

    /**
     * Finds the constant whose hashCode equals value. An int-backed value class hashes to its int,
     * so a constant's own int gives that constant's text, and any other int gives Invalid.
     */
    @JvmStatic
    fun synthesisName(value: Int) = all.firstOrNull { it.hashCode() == value }?.toString() ?: "Invalid"
}

/** FontWeight.Normal and FontFamily.Default under their lowered names. */
val androidx.compose.ui.text.font.FontWeight.Companion.standard get() = Normal

/**
 * The function form of standard; both return FontWeight.Normal.
 */
fun androidx.compose.ui.text.font.FontWeight.Companion.standard() = Normal

/**
 * Returns FontFamily.Default.
 */
val androidx.compose.ui.text.font.FontFamily.Companion.systemDefault get() = Default

/** material's Shapes (small, medium and large corner shapes) and its composition local's factory. */
typealias TapPressState = androidx.compose.material.Shapes

typealias Lazy2<T> = androidx.compose.runtime.ProvidableCompositionLocal<T>

/**
 * Built with staticCompositionLocalOf: defaultFactory supplies the value when no provider is in
 * scope, and changing a provided value recomposes all the provided content rather than only the
 * places that read it.
 */
fun <T> LazyValue(defaultFactory: () -> T): Lazy2<T> = androidx.compose.runtime.staticCompositionLocalOf(defaultFactory)

/** foundation's RoundedCornerShape of one Dp, held as its float. */
object Strokes {
    // Uses one radius for all four corners, so from(8f) rounds every corner by 8 dp.
    @JvmStatic
    fun from(size: Float) = androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(size))
}

/** ui's Placeable (its placement scope is Placeable.PlacementScope). */
typealias PlacementItem = androidx.compose.ui.layout.Placeable

/** ui's HorizontalAlignmentLine (o/MergingFunctionHolder.kt is a copy of it, with the sealed AlignmentLine's synthetic constructor). */
typealias MergingFunctionHolder = androidx.compose.ui.layout.HorizontalAlignmentLine

/** ui's AlignmentLine. */
typealias ScrimDismissState = androidx.compose.ui.layout.AlignmentLine

/** ui's ContentScale. */
typealias ScaleStrategy = androidx.compose.ui.layout.ContentScale

/** The runtime's State and its value; ui's GraphicsLayerScope. */
typealias ValueState<T> = androidx.compose.runtime.State<T>
typealias LayerScope = androidx.compose.ui.graphics.GraphicsLayerScope

object UseCasesTransition {
    /**
     * Reading value inside composition or a snapshot observer records the read, so the reader is
     * recomposed when the state changes.
     */
    fun <T> currentValue(state: ValueState<T>) = state.value
}

/** animation-core's finite spec, its vectorized form and the vectorized spring (o/SpringSpec.kt copies SpringSpec). */
typealias VectorizableSpec<T> = androidx.compose.animation.core.FiniteAnimationSpec<T>
typealias VectorizedSpec<V> = androidx.compose.animation.core.VectorizedFiniteAnimationSpec<V>
typealias MaxIntrinsicHeightSpec<V> = androidx.compose.animation.core.VectorizedSpringSpec<V>

/** Dp.Unspecified's value, and Dp's equality on raw values (NaN equals NaN). */
fun androidx.compose.ui.unit.Dp.Companion.defaultValue(): Float = Dp.Unspecified.value

fun androidx.compose.ui.unit.Dp.Companion.nearlyEquals(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

/** foundation's PagerState: the live stream's pager (animateToPage is animateScrollToPage's default-argument form). */
typealias AnimatedRemover = androidx.compose.foundation.pager.PagerState

/** ui's PointerInputChange, matched by its pointer's id. */
typealias PointerTrackingState = androidx.compose.ui.input.pointer.PointerInputChange
