/*
 * Adapters that let the side menu's code reach Compose: aliases give types the names it uses, thin
 * functions forward to Compose APIs, and colour and dp helpers convert packed Longs and plain
 * Floats to Color and Dp. Some functions are reached through LoweredComposable, others through
 * java.lang.reflect Methods looked up when the file or object loads, and these unwrap
 * InvocationTargetException so callers see the real exception. The scope holder and the remember
 * wrappers tie coroutine scopes and states to the composition.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.contentDescription
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

// The names that the side menu's lowered compose (spotmanmenu/) calls Compose by; Colors are held as their packed values,
// Dps as floats.

typealias CompositionLocalProviding = lib.LocalsProvider
typealias registerOnPreAttachListener = ScaffoldState
typealias `IntrinsicMeasureBlocks$VerticalMinWidth$1` = CompositionLocal<Any?>
typealias DensityInfo = androidx.compose.ui.unit.Density
typealias ViewSettings = androidx.compose.ui.platform.ViewConfiguration
typealias ShapeSpec = Shape
typealias ColorPacker = androidx.compose.ui.graphics.Color

/** A composition local's value to provide (`provides`). */
typealias SizeDefaultMinSizeVpY3zN4InlinedDebugInspectorInfoClosure<T> = ProvidedValue<T>

/**
 * T is erased, so the nullable value is cast without a check and a null reaches lib's function
 * unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun <T> SizeDefaultMinSizeVpY3zN4InlinedDebugInspectorInfoClosure(local: ProvidableCompositionLocal<T>, value: T?, canOverride: Boolean) =
    lib.SizeDefaultMinSizeVpY3zN4InlinedDebugInspectorInfoClosure(local, value as T, canOverride)

/** The menu rows' style resolver: its local and its default. */
object DefaultsLocalHolder {
    fun defaultsLocal() = LocalThemeStyleResolver
}

object DefaultsProvider {
    /**
     * INSTANCE is the object itself.
     */
    val INSTANCE get() = this

    /**
     * A new DefaultThemeColorProvider on every call.
     */
    fun defaults() = DefaultThemeColorProvider()
}

/** The local of the menu's nav theme node. */
object JsonNodeLocalHolder {
    fun jsonNodeLocal() = LocalThemeNode
}

/** The runtime's LaunchedEffect of one key. */
fun `PaddingKt$padding$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
    key: Any?, block: suspend (CoroutineScope) -> Unit, composer: Composer, changed: Int
) = EffectRunner.launch(key, block as Function2<*, *, *>, composer, changed)

/**
 * Looked up when this file's class is initialised, so a missing class or method fails then rather
 * than at the first call.
 */
private val createScope = Class.forName("androidx.compose.runtime.EffectsKt")
    .getMethod("createCompositionCoroutineScope", CoroutineContext::class.java, Composer::class.java)

/** The runtime's createCompositionCoroutineScope (rememberCoroutineScope's scope). */
fun `PaddingKt$padding$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(context: CoroutineContext, composer: Composer) =
    try {
        // A static method, so the receiver is null; the result is cast to CoroutineScope.
        createScope.invoke(null, context, composer) as CoroutineScope
    } catch (e: java.lang.reflect.InvocationTargetException) {
        // Rethrows what the reflected function threw, so callers see it directly instead of
        // wrapped in InvocationTargetException.
        throw e.targetException
    }

/** The remembered holder of a composition's coroutine scope, cancelled when it leaves the composition. */
class IntrinsicSizeModifierMeasureClosure(val coroutineScope: CoroutineScope) : RememberObserver {
    /**
     * Nothing starts on remembering, because the scope exists before this holder is made.
     */
    override fun onRemembered() {}

    /**
     * Leaving the composition cancels the scope and with it every coroutine launched in it.
     */
    override fun onForgotten() = coroutineScope.cancel()

    /**
     * A holder whose composition was abandoned is never remembered, yet it still cancels its
     * scope.
     */
    override fun onAbandoned() = coroutineScope.cancel()
}

/**
 * Called below with two nulls and default mask 3, bits 0 and 1, so both the drawer state and the
 * snackbar host state take their defaults; changed is 0.
 */
private val rememberScaffold = LoweredComposable("androidx.compose.material.ScaffoldKt", "rememberScaffoldState")

/** material's rememberScaffoldState with its default drawer and snackbar host states. */
fun `ScrollingLogic$onDragStopped$1`.RemoteActionCompatParcelizer(composer: Composer) =
    rememberScaffold(null, null, composer, 0, 3) as ScaffoldState

/**
 * Called with changed 0 and default mask 0, so the context is always supplied, with a null one
 * replaced by EmptyCoroutineContext first.
 */
private val collectState = LoweredComposable("androidx.compose.runtime.SnapshotStateKt", "collectAsState", StateFlow::class.java)

/** The runtime's collectAsState of a StateFlow; a null context is the default one. */
@Suppress("UNCHECKED_CAST")
fun <T> AudioAttributesImplBaseParcelizer.write(flow: StateFlow<T>, context: CoroutineContext?, composer: Composer) =
    collectState(flow, context ?: EmptyCoroutineContext, composer, 0, 0) as State<T>

/** foundation's rememberLazyListState at the first item. */
object `BorderKt$drawRectBorder$1` {
    // Matched by name and the exact parameter list of two ints, the Composer and two more ints;
    // these are primitive int classes, so boxed Integer types would not match.
    private val remember = Class.forName("androidx.compose.foundation.lazy.LazyListStateKt").getMethod("rememberLazyListState",
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Composer::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType)

    @JvmStatic
    fun write(composer: Composer) = try {
        // Index 0 and offset 0 are passed with default mask 3, bits 0 and 1, which marks both as
        // defaulted; changed is 0.
        remember.invoke(null, 0, 0, composer, 0, 3) as LazyListState
    } catch (e: java.lang.reflect.InvocationTargetException) {
        throw e.targetException
    }
}

/** The empty Modifier. */
val Modifier.Companion.Empty: Modifier get() = Modifier

fun SizeConverter.fillMaxSize(modifier: Modifier) = modifier.fillMaxSize()

object AlignmentSpec {
    object Presets {
        fun center() = Alignment.Center
        fun centerHorizontally() = Alignment.CenterHorizontally
    }
}

object ArrangementSpec {
    fun center(): Arrangement.HorizontalOrVertical = Arrangement.Center
}

object DpUnits {
    /**
     * Identity: dp values stay plain Floats until a Dp is needed, as in shadow below.
     */
    fun dp(value: Float) = value
}

object BackgroundModifiers {
    /**
     * The Long becomes a Color again through toULong, the inverse of the packing toLong.
     */
    fun background(modifier: Modifier, color: Long, shape: Shape) = modifier.background(Color(color.toULong()), shape)
}

/** compose-ui's shadow modifier. */
object ShadowModifiers {
    /**
     * elevation becomes a Dp and both packed colours become Colors again through toULong, while
     * shape and clip pass as given.
     */
    fun shadow(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean, ambientColor: Long, spotColor: Long) =
        modifier.shadow(Dp(elevation), shape, clip, Color(ambientColor.toULong()), Color(spotColor.toULong()))
}

object ShadowDefaults {
    /**
     * The default shadow colour's bits as a Long, ready for shadow's ambientColor and spotColor.
     */
    fun color() = DefaultShadowColor.value.toLong()
}

/** A Color of its packed value; the sync card's default background and the text's default colour. */
fun androidx.compose.ui.graphics.Color.Companion.pack(value: Long) = value

/**
 * White's packed bits; Unspecified below is packed the same way for the text default.
 */
fun androidx.compose.ui.graphics.Color.Companion.defaultValue() = White.value.toLong()

fun androidx.compose.ui.graphics.Color.Companion.defaultForeground() = Unspecified.value.toLong()

/** foundation-layout's Box and Column measure policies. */
object BoxPolicies {
    private val policy = LoweredComposable("androidx.compose.foundation.layout.BoxKt", "rememberBoxMeasurePolicy")

    fun rememberBoxPolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int) =
        policy(alignment, propagateMinConstraints, composer, changed) as MeasurePolicy
}

object ColumnPolicies {
    private val policy = LoweredComposable("androidx.compose.foundation.layout.ColumnKt", "columnMeasurePolicy")

    fun columnPolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        policy(verticalArrangement, horizontalAlignment, composer, changed) as MeasurePolicy
}

/** material's CircularProgressIndicator. */
object ProgressIndicators {
    private val indicator = LoweredComposable("androidx.compose.material.ProgressIndicatorKt", "CircularProgressIndicator-aM-cp0Q")

    fun circular(modifier: Modifier?, color: Long, strokeWidth: Float, composer: Composer, changed: Int, default: Int) {
        // The arguments go on unchanged, with color as a packed Long and strokeWidth as a plain
        // Float.
        indicator(modifier, color, strokeWidth, composer, changed, default)
    }
}

/** The semantics of the menu's list: its content description. */
class TextFieldImplCommonDecorationBoxClosure3x1(private val description: String) :
    (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        // Runs when the semantics block is applied, setting the stored description on whichever
        // receiver it gets.
        receiver.contentDescription = description
    }
}
