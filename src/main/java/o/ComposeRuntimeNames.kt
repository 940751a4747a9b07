/*
 * Gives compose runtime and compose-ui types the names their callers use, and wraps the runtime
 * steps for emitting a layout node by hand. A caller reads the node's constructor and setters from
 * UiNodeSetters and applies values with NodeUpdater or Updater.set. It then runs the modifier
 * content from Materialized.of with a SkippableUpdater built by SkippableNodeUpdater.box, and all
 * tracing checks go through the single tracer in ComposerHolder. The file-level suppressions let
 * the code name runtime declarations that are not public, such as ComposableLambdaImpl, which
 * SaveableStateSaver casts to when its body is updated. The only state is the tracer object and
 * each SaveableStateSaver's wrapped lambda.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(InternalComposeTracingApi::class)

package o

import androidx.compose.runtime.CompositionTracer
import androidx.compose.runtime.InternalComposeTracingApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration

/**
 * Many aliases name one type: Composer, UiComposer, ComposeContext and the backtick alias are all
 * the runtime's Composer, so values pass between them without conversion.
 */
typealias Composer = androidx.compose.runtime.Composer
typealias UiComposer = androidx.compose.runtime.Composer
typealias ComposeContext = androidx.compose.runtime.Composer
typealias `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2` = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias ChildMeasurer<T> = androidx.compose.runtime.MutableState<T>
typealias Dp = androidx.compose.ui.unit.Dp
typealias UiModifier = androidx.compose.ui.Modifier
typealias ContentOwner = androidx.compose.ui.Modifier
typealias UiNode = androidx.compose.ui.node.ComposeUiNode
typealias Applier<N> = androidx.compose.runtime.Applier<N>
typealias UiApplier = androidx.compose.runtime.Applier<*>
typealias NodeApplier = androidx.compose.runtime.Applier<*>
typealias SlotWrapper<T> = androidx.compose.runtime.SkippableUpdater<T>
/**
 * ComposeTracing and every later alias of ComposerHolder reach the same single object, so all of
 * them see the same tracer.
 */
typealias ComposeTracing = ComposerHolder
typealias ComposerUtils = NodeUpdater
typealias Updater = NodeUpdater
typealias CompositionLocals = UiLocals
typealias ComposerKeys = UiLocals
typealias ModifierMaterializer = LayoutMaterializer
typealias `IntrinsicMeasureBlocks$VerticalMaxHeight$1` = ComposerHolder
typealias Color = androidx.compose.ui.graphics.Color
typealias Animatable<T, V> = androidx.compose.animation.core.Animatable<T, V>
typealias AnimationSpec<T> = androidx.compose.animation.core.AnimationSpec<T>
typealias AnimSpec<T> = androidx.compose.animation.core.AnimationSpec<T>
typealias VectorType = androidx.compose.animation.core.AnimationVector1D
typealias `TextFieldSelectionManagerKt$TextFieldSelectionHandle$2` = androidx.compose.ui.graphics.painter.Painter
typealias `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1` = androidx.compose.runtime.Applier<*>
typealias `DrawModifierKt$drawWithCache$2` = androidx.compose.ui.unit.Density
typealias `TextFieldImplKt$CommonDecorationBox$3$decoratedTrailing$1$1` = androidx.compose.ui.platform.ViewConfiguration
/**
 * The receiver type of the content that Materialized.of returns, and the type that
 * SkippableNodeUpdater.box builds.
 */
typealias `SizeKt$requiredSize_3ABfNKs$$inlined$debugInspectorInfo$1` = SkippableUpdater<ComposeUiNode>
typealias NamedKey<T> = androidx.compose.ui.semantics.SemanticsPropertyKey<T>
typealias Easing = androidx.compose.animation.core.Easing
typealias EasingFunction = androidx.compose.animation.core.Easing
typealias CubicEasing = CubicBezierInterpolator
typealias StudioTranslator = Translations
typealias CompositionTracing = ComposerHolder
typealias ComposerTracing = ComposerHolder
typealias ComposerGlobals = ComposerHolder
typealias SkipDurationButton = ComposerHolder
typealias ComposerKt = ComposerHolder
typealias CompositionTrace = ComposerHolder
typealias ComposerRuntime = ComposerHolder
typealias ComposerState = ComposerHolder

/** The runtime's composition tracer, as the lowered code reads it before tracing a group. */
object ComposerHolder {
    /**
     * Declared nullable but always holds this object. Each method forwards to the runtime's
     * top-level tracing function of the same name, so the tracing state stays with the runtime.
     */
    val tracer: CompositionTracer? = object : CompositionTracer {
        override fun isTraceInProgress() = androidx.compose.runtime.isTraceInProgress()
        override fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) =
            androidx.compose.runtime.traceEventStart(key, dirty1, dirty2, info)
        override fun traceEventEnd() = androidx.compose.runtime.traceEventEnd()
    }
    /**
     * Both getters return the same instance as tracer.
     */
    val compositionTracer get() = tracer
    val traceMonitor get() = tracer
}

/** Updater.set of the runtime: sets a node property when the value changed. */
object NodeUpdater {
    /**
     * set runs block when the node is being inserted or when value differs from the remembered
     * value, then remembers the new value. update forwards to the runtime's Updater.update and
     * keeps that method's own timing.
     */
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
    fun <T, V> update(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).update(value, block)
}

/** The composition locals that a layout node reads (CompositionLocalsKt of compose-ui). */
object UiLocals {
    /**
     * Each returns the CompositionLocal object itself, not its current value; reading the value
     * needs a composer.
     */
    fun localDensity() = LocalDensity
    fun localLayoutDirection() = LocalLayoutDirection
    fun localViewConfiguration() = LocalViewConfiguration
}

/** materializerOf of compose-ui's layout: the modifier applied to a node emitted by hand. */
object LayoutMaterializer {
    /**
     * Returns the same wrapper as Materialized.of for the same modifier.
     */
    fun materializerOf(modifier: Modifier) = Materialized.of(modifier)
}

/** SkippableUpdater's constructor and box, as the lowered code calls them. */
object SkippableNodeUpdater {
    /**
     * of returns the composer itself, since a SkippableUpdater holds only its composer; box makes
     * the SkippableUpdater that Materialized's content takes.
     */
    fun of(composer: Composer) = composer
    fun box(composer: Composer) = SkippableUpdater<ComposeUiNode>(composer)
}


/** materializerOf under its lowered facade name. */
object `MaterialTheme_androidKt$PlatformMaterialTheme$1` {
    /**
     * Returns the same wrapper as Materialized.of.
     */
    @JvmStatic
    fun read(modifier: Modifier) = Materialized.of(modifier)
}

/** ComposeUiNode's constructor and property setters, as the lowered code emits a layout node. */
object `ScaffoldKt$LocalFabPlacement$1` {
    @JvmField
    val RemoteActionCompatParcelizer = UiNodeSetters
}

object UiNodeSetters {
    /**
     * Each returns the function object itself. Constructor creates a node, and each Set function
     * takes a node and a value, ready to pass as the block of Updater.set.
     */
    fun IconCompatParcelizer() = ComposeUiNode.Constructor
    fun RemoteActionCompatParcelizer() = ComposeUiNode.SetMeasurePolicy
    fun read() = ComposeUiNode.SetDensity
    fun AudioAttributesCompatParcelizer() = ComposeUiNode.SetLayoutDirection
    fun `MediaBrowserCompat$ItemReceiver`() = ComposeUiNode.SetViewConfiguration
}

/** Updater.set under its lowered facade name. */
object `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1` {
    /**
     * Gives the same behavior as NodeUpdater.set.
     */
    @JvmStatic
    fun <T, V> IconCompatParcelizer(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
}

/** materializerOf's content as the lowered code invokes it: with the updater, the composer and the changed flags. */
object Materialized {
    fun of(modifier: Modifier): (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit {
        // The cast throws ClassCastException if materializerOf returns anything other than a
        // ComposableLambda. The returned function calls content once per invocation with the
        // updater, composer and changed value it is given.
        val content = androidx.compose.ui.layout.materializerOf(modifier) as androidx.compose.runtime.internal.ComposableLambda
        return { updater, composer, changed -> content.invoke(updater, composer, changed) }
    }
}

typealias VectorConverter<T, V> = androidx.compose.animation.core.TwoWayConverter<T, V>
typealias BaseAction = androidx.compose.foundation.interaction.Interaction
typealias AnimationFrame = androidx.compose.foundation.interaction.Interaction
typealias ReadableState<T> = androidx.compose.runtime.State<T>

/** A composable lambda of the runtime (composableLambdaInstance), its body set later through update. */
class SaveableStateSaver private constructor(private val lambda: androidx.compose.runtime.internal.ComposableLambda) :
    androidx.compose.runtime.internal.ComposableLambda by lambda {
    // Starts with Unit as the body, so update must set a real body before the lambda is invoked;
    // key and tracked go to composableLambdaInstance unchanged.
    constructor(key: Int, tracked: Boolean) : this(androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, Unit))

    // The cast depends on composableLambdaInstance returning a ComposableLambdaImpl; update
    // replaces the body that every later invocation runs.
    fun update(block: Any) = (lambda as androidx.compose.runtime.internal.ComposableLambdaImpl).update(block)
}
typealias AnimatableValue<T, V> = androidx.compose.animation.core.Animatable<T, V>
typealias LayoutMeasureScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
typealias LayoutMeasureBlock = androidx.compose.ui.graphics.drawscope.DrawScope
typealias StrokeStyle = androidx.compose.ui.graphics.drawscope.DrawStyle
typealias TapReplayReader = androidx.compose.ui.graphics.Path
typealias ComposerGroupState = androidx.compose.ui.text.TextLayoutResult
typealias CursorHandleParams = androidx.compose.ui.graphics.Brush
typealias BoxWithConstraintsState = androidx.compose.ui.geometry.Offset
/**
 * The type that TypedArrayHelper.getTypedValue returns.
 */
typealias TypedValueResult = androidx.core.content.res.ComplexColorCompat
/**
 * Points to SaveableStateSaver, not to the runtime's class of the same name, so in this package
 * the name means the wrapper.
 */
typealias ComposableLambdaImpl = SaveableStateSaver
typealias RecompositionRunner = androidx.compose.ui.text.font.FontWeight
typealias EffectJobHandle = androidx.compose.ui.text.font.FontFamily
