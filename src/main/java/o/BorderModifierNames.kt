/*
 * Gives flat entry points into compose-ui drawing and camera2 control: aliases for Compose types,
 * static wrappers for composed and drawWithCache, a border draw cache, helpers that read and write
 * Compose's packed Long geometry, and a check of capture results against a session update id.
 * Every packed helper assumes one layout: the first float's raw bits in the high 32 bits, the
 * second's in the low 32.
 */
package o

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.core.impl.TagBundle
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Plain aliases: each name is the Compose type itself, so values pass between them unchanged.
 */
typealias ModifierChain = Modifier
typealias ShapeHolder = Shape
typealias SlotComposer = Composer
typealias ValueRef<T> = androidx.compose.ui.node.Ref<T>

/** Composer.Empty, the value of a slot that holds nothing yet. */
fun Composer.Companion.empty(): Any = Empty

/** isDebugInspectorInfoEnabled and NoInspectorInfo of compose-ui. */
object InspectorSupport {
    @JvmStatic
    fun isEnabled() = isDebugInspectorInfoEnabled

    @JvmStatic
    fun noInfo() = NoInspectorInfo
}

/** Modifier.composed, with the factory in its lowered form (modifier, composer, changed). */
object ComposedModifiers {
    /**
     * composed keeps the factory and runs it each time the modifier is materialised in a
     * composition, so every use site gets its own remembered state.
     */
    @JvmStatic
    fun composed(
        modifier: Modifier,
        inspectorInfo: (InspectorInfo) -> Unit,
        factory: (Modifier, Composer, Int) -> Modifier,
    ): Modifier = modifier.composed(inspectorInfo, lowered(factory))

    // The composable factory type is (Modifier, Composer, Int) -> Modifier once lowered.
    @Suppress("UNCHECKED_CAST")
    private fun <T> lowered(factory: Any): T = factory as T
}

/** Modifier.drawWithCache. */
object CacheDrawing {
    /**
     * drawWithCache reruns the builder only when the size or a state it read changes; the
     * DrawResult it returns is drawn on every frame.
     */
    @JvmStatic
    fun withCache(modifier: Modifier, onBuildDrawCache: (CacheDrawScope) -> DrawResult) =
        modifier.drawWithCache(onBuildDrawCache)
}

/** The border's draw cache: strokes the shape's outline, inset by half the width, over the content. */
class BorderCacheLambda(
    private val width: Float,
    private val shape: Shape,
    private val cacheRef: ValueRef<Any?>,
    private val brush: Brush,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult = with(scope) {
        // A width of 0 still draws a 1px line; otherwise width times density, rounded up: e.g. 1.2
        // at density 2 gives 3px.
        val strokePx = if (width == 0f) 1f else kotlin.math.ceil(width * density)
        // The stroke straddles the path, so the outline shrinks by one full stroke and is later
        // shifted by half to keep the stroke inside; e.g. a 100x40 box with a 3px stroke gets a
        // 97x37 outline at offset 1.5.
        val half = strokePx / 2
        val outline = shape.createOutline(
            androidx.compose.ui.geometry.Size(size.width - strokePx, size.height - strokePx), layoutDirection, this
        )
        // The latest outline is left in cacheRef for whoever holds the same ref.
        cacheRef.value = outline
        onDrawWithContent {
            drawContent()
            // Shifts only the border; the matching negative translate afterwards restores the
            // transform for anything drawn later.
            drawContext.transform.translate(half, half)
            drawOutline(outline, brush, style = Stroke(strokePx))
            drawContext.transform.translate(-half, -half)
        }
    }
}

/** CornerRadius's packed form: x in the high 32 bits, y in the low ones. */
object MaxLinesHeightModifier {
    /**
     * The arithmetic shift then toInt keeps the high 32 bits, the x float's raw bits; e.g.
     * packFloats(2f, 3f) gives back 2f here.
     */
    @JvmStatic
    fun horizontal(packed: Long) = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun vertical(packed: Long) = Float.fromBits(packed.toInt())

    @JvmStatic
    fun fromPacked(packed: Long) = packed
}

/** Camera2CameraControlImpl's capture-result listener and its session-update check. */
object CaptureResultCheck {
    fun interface CaptureResultPredicate : Camera2CameraControlImpl.CaptureResultListener {
        fun matches(result: TotalCaptureResult): Boolean

        override fun onCaptureResult(result: TotalCaptureResult) = matches(result)
    }

    /** Whether the result comes from a request tagged with this session update or a later one. */
    @JvmStatic
    fun isSessionUpdated(result: TotalCaptureResult, sessionUpdateId: Long): Boolean {
        // A result without a TagBundle tag, or whose update-id key is missing or not a Long, never
        // counts as updated.
        val tag = result.request?.tag as? TagBundle ?: return false
        val id = tag.getTag("CameraControlSessionUpdateId") as? Long ?: return false
        // Later ids pass too: a result tagged 7 satisfies update 5, so a wait for update 5 also
        // ends on any newer one.
        return id >= sessionUpdateId
    }
}

/** Holds the completer of a capture future until a result completes it. */
class CompleterHolder {
    @JvmField
    var completer: CallbackToFutureAdapter.Completer<Void>? = null
}

typealias TextFieldSelectionManagerPaste = Stroke
typealias DrawingContext = androidx.compose.ui.graphics.drawscope.DrawContext

/**
 * x's raw bits go in the high 32 and y's in the low 32; the mask stops a negative y, whose bit 31
 * is set, from sign-extending over x.
 */
private fun packFloats(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

/** A packed Size's width and height. */
object LongPressTextDragObserver {
    @JvmStatic
    fun width(packed: Long) = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun height(packed: Long) = Float.fromBits(packed.toInt())
}

/** ClipOp.Difference: the clip keeps what lies outside the rect. */
object TextFieldKeyInputProcess {
    /**
     * Clipping with Difference removes the given shape from the drawable area.
     */
    @JvmStatic
    fun excludeOp() = androidx.compose.ui.graphics.ClipOp.Difference
}

/** DrawScope.size as its packed value. */
fun androidx.compose.ui.graphics.drawscope.DrawScope.layoutSize() = packFloats(size.width, size.height)

fun androidx.compose.ui.graphics.drawscope.DrawScope.drawingContext() = drawContext

/** DrawContext's size (packed), canvas and transform. */
fun DrawingContext.size() = packFloats(size.width, size.height)

/**
 * Writing size here changes what DrawScope.size reports to drawing through this context.
 */
fun DrawingContext.setSize(packed: Long) {
    size = androidx.compose.ui.geometry.Size(LongPressTextDragObserver.width(packed), LongPressTextDragObserver.height(packed))
}

fun DrawingContext.canvas() = canvas

fun DrawingContext.transform() = transform

/** DrawScope.drawRoundRect of a brush, the offset, size and corner radius held as their packed values. */
fun androidx.compose.ui.graphics.drawscope.DrawScope.drawBrushRoundRect(
    brush: Brush,
    topLeft: Long = 0L,
    size: Long = packFloats(
        this.size.width - LongPressTextDragObserver.width(topLeft), this.size.height - LongPressTextDragObserver.height(topLeft)
    ),
    radius: Long,
    style: androidx.compose.ui.graphics.drawscope.DrawStyle = androidx.compose.ui.graphics.drawscope.Fill,
) = drawRoundRect(
    brush,
    androidx.compose.ui.geometry.Offset(LongPressTextDragObserver.width(topLeft), LongPressTextDragObserver.height(topLeft)),
    androidx.compose.ui.geometry.Size(LongPressTextDragObserver.width(size), LongPressTextDragObserver.height(size)),
    androidx.compose.ui.geometry.CornerRadius(MaxLinesHeightModifier.horizontal(radius), MaxLinesHeightModifier.vertical(radius)),
    style = style
)
