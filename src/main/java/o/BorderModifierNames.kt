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
        val strokePx = if (width == 0f) 1f else kotlin.math.ceil(width * density)
        val half = strokePx / 2
        val outline = shape.createOutline(
            androidx.compose.ui.geometry.Size(size.width - strokePx, size.height - strokePx), layoutDirection, this
        )
        cacheRef.value = outline
        onDrawWithContent {
            drawContent()
            drawContext.transform.translate(half, half)
            drawOutline(outline, brush, style = Stroke(strokePx))
            drawContext.transform.translate(-half, -half)
        }
    }
}

/** CornerRadius's packed form: x in the high 32 bits, y in the low ones. */
object MaxLinesHeightModifier {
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
        val tag = result.request?.tag as? TagBundle ?: return false
        val id = tag.getTag("CameraControlSessionUpdateId") as? Long ?: return false
        return id >= sessionUpdateId
    }
}

/** Holds the completer of a capture future until a result completes it. */
class CompleterHolder {
    @JvmField
    var completer: CallbackToFutureAdapter.Completer<Void>? = null
}
