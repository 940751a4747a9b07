@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
@file:OptIn(InternalComposeTracingApi::class)

package o

import androidx.compose.runtime.CompositionTracer
import androidx.compose.runtime.InternalComposeTracingApi
import androidx.compose.runtime.Updater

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
typealias SlotWrapper<T> = androidx.compose.runtime.SkippableUpdater<T>
typealias ComposeTracing = ComposerHolder
typealias `IntrinsicMeasureBlocks$VerticalMaxHeight$1` = ComposerHolder

/** The runtime's composition tracer, as the lowered code reads it before tracing a group. */
object ComposerHolder {
    val tracer: CompositionTracer? = object : CompositionTracer {
        override fun isTraceInProgress() = androidx.compose.runtime.isTraceInProgress()
        override fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) =
            androidx.compose.runtime.traceEventStart(key, dirty1, dirty2, info)
        override fun traceEventEnd() = androidx.compose.runtime.traceEventEnd()
    }
}

/** Updater.set of the runtime: sets a node property when the value changed. */
object NodeUpdater {
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
}
