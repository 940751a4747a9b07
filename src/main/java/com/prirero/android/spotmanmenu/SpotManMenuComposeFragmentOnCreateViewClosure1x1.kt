package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import kotlin.jvm.internal.Lambda
import o.ComposableLambdas
import o.Composer
import o.CompositionLocalProviding
import o.CompositionTracing
import o.DefaultsLocalHolder
import o.DefaultsProvider
import o.JsonNodeLocalHolder
import o.SizeDefaultMinSizeVpY3zN4InlinedDebugInspectorInfoClosure

/**
 * Menu content: provides the defaults and the menu's [JsonNode] to the composition
 * and hosts the fragment's menu inside them.
 */
internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1(
    private val node: JsonNode?,
    private val fragment: SpotManMenuComposeFragment,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Bits 0xb of changed carry the argument change state; a value of 2 means no argument changed.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: leave the group as it is.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // Tracing is active; nothing more is recorded for this group.
            }
            // Both locals go into one provide call, so the menu content sees the defaults and the
            // node together; node may be null and is provided as is.
            val defaultsLocal = DefaultsLocalHolder.defaultsLocal()
            DefaultsProvider.INSTANCE
            val defaults = DefaultsProvider.defaults()
            val values = arrayOf<SizeDefaultMinSizeVpY3zN4InlinedDebugInspectorInfoClosure<*>>(
                SizeDefaultMinSizeVpY3zN4InlinedDebugInspectorInfoClosure(defaultsLocal, defaults, true),
                SizeDefaultMinSizeVpY3zN4InlinedDebugInspectorInfoClosure(JsonNodeLocalHolder.jsonNodeLocal(), node, true),
            )
            // The content lambda is built through the composer under a fixed key, so the same
            // group is reused across recompositions of this closure.
            CompositionLocalProviding.provide(
                values,
                ComposableLambdas.create(composer, -1959549851, SpotManMenuComposeFragmentOnCreateViewClosure1x1x1(fragment)),
                composer,
                56,
            )
        }
    }
}
