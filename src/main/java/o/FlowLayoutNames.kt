/*
 * Gives the names under which the session details' FlowLayout emits its layout node:
 * ComposeUiNode's constructor and property setters, the runtime Applier, and a materializer
 * wrapper. The file-level suppressions let these public names expose Compose types that are
 * otherwise hidden.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package o

import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode

// The names that the session details' lowered FlowLayout (o/FlowRowHost.kt) emits its layout node by.

/** ComposeUiNode; `Default` holds its constructor and property setters. */
typealias FabPlacementHolder = ComposeUiNode

/**
 * A property on ComposeUiNode's companion that returns the UiNodeDefaults object, so callers write
 * ComposeUiNode.Default.factory().
 */
val ComposeUiNode.Companion.Default get() = UiNodeDefaults

object UiNodeDefaults {
    fun factory() = ComposeUiNode.Constructor
    fun getSetMeasurePolicy() = ComposeUiNode.SetMeasurePolicy
    fun getSetDensity() = ComposeUiNode.SetDensity
    fun getSetLayoutDirection() = ComposeUiNode.SetLayoutDirection
    fun getSetViewConfiguration() = ComposeUiNode.SetViewConfiguration
}

/** The runtime's Applier, which a layout node needs to be emitted into. */
typealias ComposerNode = androidx.compose.runtime.Applier<*>

/** materializerOf of compose-ui's layout: the modifier applied to the node being emitted. */
object ThemeProvider {
    fun content(modifier: androidx.compose.ui.Modifier?): (SkippableUpdater<ComposeUiNode?>, Composer, Int) -> Unit {
        // The modifier must not be null, or !! throws. It is materialized once, when content is
        // called, not on each call of the returned lambda.
        val content = Materialized.of(modifier!!)
        // The updater the caller passes is ignored; a new SkippableUpdater is built over the
        // composer given to each call.
        return { _, composer, changed -> content(SkippableUpdater<ComposeUiNode>(composer), composer, changed) }
    }
}

/** What FlowRowHost's runnable holds; nothing reads it. */
interface ConnectivitySource
