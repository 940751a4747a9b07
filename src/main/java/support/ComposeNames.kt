/*
 * Names the Compose runtime and UI pieces that layout code uses to emit a node. Aliases rename
 * runtime types, and small objects return composition locals, ComposeUiNode setters, alignments
 * and the empty modifier, or forward to lowered composables. ComposerKeys' three locals pair one
 * to one with FabPlacementHolder's density, layout direction and view configuration setters.
 * support.SizeConverter and support.FabPlacementHolder match their namesakes in shared under other
 * member names.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package support

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Dp
import o.LoweredComposable

typealias Composer = androidx.compose.runtime.Composer
typealias ComposerHolder = o.ComposerHolder
typealias ComposeNode = androidx.compose.runtime.Applier<*>
typealias ComposerKey = androidx.compose.runtime.CompositionLocal<Any?>
/**
 * StoredSlot is Density and DecoratedSlot is ViewConfiguration, the value types that storedSlotKey
 * and decoratedSlotKey provide.
 */
typealias StoredSlot = androidx.compose.ui.unit.Density
typealias DecoratedSlot = androidx.compose.ui.platform.ViewConfiguration
/**
 * Both aliases are plain State, read through value.
 */
typealias ClickableSpanHolder<T> = androidx.compose.runtime.State<T>
typealias ActionQueue<T> = androidx.compose.runtime.State<T>
typealias LazyListBuilder = androidx.compose.foundation.lazy.LazyListScope
typealias SlotWrapper<T> = SkippableUpdater<T>
typealias SaveableStateSaver = o.SaveableStateSaver
typealias SaveableStateProvider = androidx.compose.runtime.internal.ComposableLambda
typealias FractionProvider = o.FractionProvider

/** The composition locals that a layout node reads: density, layout direction and view configuration. */
object ComposerKeys {
    fun storedSlotKey() = LocalDensity
    fun layoutDirectionKey() = LocalLayoutDirection
    fun decoratedSlotKey() = LocalViewConfiguration
}

/** ComposeUiNode's constructor and property setters, as the lowered code emits a layout node. */
class FabPlacementHolder private constructor() {
    /**
     * The private constructor leaves only the companion's functions, and each returns the setter
     * value, not a call of it.
     */
    companion object {
        fun nodeFactory() = ComposeUiNode.Constructor
        fun measurePolicySetter() = ComposeUiNode.SetMeasurePolicy
        fun storedSlotSetter() = ComposeUiNode.SetDensity
        fun layoutDirectionSetter() = ComposeUiNode.SetLayoutDirection
        fun decoratedSlotSetter() = ComposeUiNode.SetViewConfiguration
    }
}

/** Updater.set of the runtime: sets a node property on insertion and whenever the value changes. */
object ComposerUtils {
    /**
     * T names the node type that block receives; Updater holds only the composer, so one is built
     * per call.
     */
    fun <T, V> update(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
}

/** materializerOf of compose-ui's layout: the modifier applied to the node being emitted. */
object ThemeProvider {
    /**
     * The returned function ignores its updater argument and builds a
     * SkippableUpdater<ComposeUiNode> over the given composer, so content updates the node being
     * emitted.
     */
    fun materialize(modifier: Modifier): (SkippableUpdater<FabPlacementHolder>, Composer, Int) -> Unit {
        val content = o.Materialized.of(modifier)
        return { _, composer, changed -> content(SkippableUpdater<ComposeUiNode>(composer), composer, changed) }
    }
}

/** foundation-layout's Box measure policy (rememberBoxMeasurePolicy). */
object BoxLayouts {
    /**
     * Held once per object; each call casts its result to MeasurePolicy.
     */
    private val measurePolicy = LoweredComposable("androidx.compose.foundation.layout.BoxKt", "rememberBoxMeasurePolicy")

    fun rememberMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int) =
        measurePolicy(alignment, propagateMinConstraints, composer, changed) as androidx.compose.ui.layout.MeasurePolicy
}

/** The alignments of compose-ui. */
object ContentAlignment {
    object Companion {
        fun center() = Alignment.Center
    }
}

/** The empty Modifier under its lowered name: its companion stands for Modifier's. */
interface ContentOwner : Modifier {
    /**
     * The companion delegates every Modifier member to Modifier's own companion, so
     * ContentOwner.EMPTY.then(m) returns m, and foldIn returns its initial value untouched.
     */
    companion object : ContentOwner, Modifier by Modifier {
        val EMPTY: ContentOwner get() = this
    }
}

/** foundation-layout's fillMaxWidth. */
object SizeConverter {
    /**
     * Same as shared.SizeConverter.fillMaxWidth: it takes the full width of the incoming
     * constraints.
     */
    fun fillWidth(modifier: Modifier) = modifier.fillMaxWidth()
}

/** foundation-layout's symmetric padding, of Dp values held as floats. */
object Paddings {
    /**
     * padding(m, 16f, 8f) adds 16.dp on the left and right and 8.dp above and below.
     */
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float) = modifier.padding(Dp(horizontal), Dp(vertical))
}

/** Color's constructor of its packed value. */
object ColorPacker {
    /**
     * Keeps all 64 bits, so a value above Long.MAX_VALUE turns negative; ULong.MAX_VALUE becomes
     * -1L.
     */
    fun pack(value: ULong) = value.toLong()
}

/** material's indeterminate CircularProgressIndicator; a Color is held as its packed value, a Dp as its float. */
object LoadingSpinner {
    private val indicator = LoweredComposable("androidx.compose.material.ProgressIndicatorKt", "CircularProgressIndicator-aM-cp0Q")

    /**
     * The indicator's result is dropped, so draw returns Unit.
     */
    fun draw(modifier: Modifier?, color: Long, strokeWidth: Float, composer: Composer, changed: Int, default: Int) {
        indicator(modifier, color, strokeWidth, composer, changed, default)
    }
}

/** The runtime's mutableStateOf; a null policy is the default, structural equality. */
object MeasurerFactory {
    fun <T> create(value: T, policy: androidx.compose.runtime.SnapshotMutationPolicy<T>?) = o.RuntimeHelpers.mutableStateOf(value, policy)
}
