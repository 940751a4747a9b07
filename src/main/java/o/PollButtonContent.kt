/*
 * Draws one poll answer's selection control as a row, followed by an 8 dp spacer. The control is a
 * checkbox when single is set and a radio button otherwise, checked according to multiple and
 * tinted with the palette's accent and first text color. The row node is built by hand. Groups are
 * opened, and density, layout direction and view settings are read from ambient locals. These
 * values are written onto the node along with the measure policy, and the modifier is
 * materialized. The children are then emitted, and every group and the node are closed in reverse
 * order.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

internal class PollButtonContent(
    private val single: Boolean,
    private val multiple: Boolean,
    private val scale: PollColors,
    private val flags: Int,
) : (LayoutScope, UiComposer, Int) -> Unit {
    override fun invoke(
        scope: LayoutScope,
        it: UiComposer,
        changed: Int,
    ) {
        val tracer = ComposerTracing.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            checkNotNull("com.prirero.android.ui.livestream.compose.composables.PollButton.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Polling.kt:311)")
        }
        val enabled = single
        val multipleValue = multiple
        // Row holding the selection control followed by a spacer
        it.startReplaceableGroup(693286680)
        val modifier = UiModifier.Empty
        val arrangement = LayoutArrangement.start()
        val measurePolicy = RowLayout.measurePolicy(arrangement, LayoutAlignment.Defaults.top(), it, 0)
        it.startReplaceableGroup(-1323940314)
        val density = it.consume(AmbientLocals.density()) as ScreenDensity
        val direction = it.consume(AmbientLocals.layoutDirection()) as LayoutDirection
        val viewSettings = it.consume(AmbientLocals.viewSettings()) as ViewSettings
        val factory = UiNode.Ops.factory()
        val materializer = LayoutMaterializer.materializerOf(modifier)
        // Nodes can only be emitted through a NodeApplier. Any other applier stops composition
        // with an IllegalStateException.
        if (it.applier() !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        it.startReusableNode()
        // On first composition a new node is created from the factory. On later passes the node
        // already in the slot is used again.
        if (it.isInserting()) {
            it.createNode(factory)
        } else {
            it.useNode()
        }
        it.disableReusing()
        NodeUpdater.set(it, measurePolicy, UiNode.Ops.measurePolicySetter())
        NodeUpdater.set(it, density, UiNode.Ops.densitySetter())
        NodeUpdater.set(it, direction, UiNode.Ops.layoutDirectionSetter())
        NodeUpdater.set(it, viewSettings, UiNode.Ops.viewSettingsSetter())
        it.enableReusing()
        materializer(SlotWrapper<UiNode>(it), it, 0)
        it.startReplaceableGroup(2058660585)
        it.startReplaceableGroup(-678309503)
        if (enabled) {
            it.startReplaceableGroup(-841055399)
            CheckboxViews.checkbox(
                multipleValue, null, null, false, null,
                CheckboxStyles.colors(scale.accentColor, scale.textColors[0].color, 0L, 0L, 0L, it, 262144, 28),
                it, ((flags shr 12) and 0xe) or 0x30, 28
            )
            it.endReplaceableGroup()
        } else {
            it.startReplaceableGroup(-841054952)
            RadioViews.radioButton(
                multipleValue, null, null, false, null,
                RadioStyles.colors(scale.accentColor, scale.textColors[0].color, 0L, it, 4096, 4),
                it, ((flags shr 12) and 0xe) or 0x30, 28
            )
            it.endReplaceableGroup()
        }
        Spacers.spacer(SizeModifiers.withSize(UiModifier.Empty, DpValues.of(8.0f)), it, 6)
        // Each end call closes the most recent open start, so these calls must mirror the starts
        // above. The reusable node is closed by endNode between the inner and outer groups. A
        // missing or extra call would leave the composer's groups mismatched.
        it.endReplaceableGroup()
        it.endReplaceableGroup()
        it.endNode()
        it.endReplaceableGroup()
        it.endReplaceableGroup()
    }
}
