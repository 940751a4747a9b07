/*
 * Draws the content of the poll submit control for a single submitting value. True emits a box
 * node holding a square, centered circular progress indicator. False emits a full-width, centered
 * text label read from translations. Both branches open replaceable groups with distinct keys, and
 * the box branch also starts and ends a node. Every start call must be matched by an end call in
 * reverse order.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

internal class ContentStateLambda(
    private val translations: Translations,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val submitting = p1 as Boolean
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        // Skip recomposition when the state is unchanged and the composer allows skipping.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(submitting)) 4 else 2) else changed
        // Worked example: with changed = 16 and submitting unchanged, dirty is 16 | 2 = 18 and 18
        // & 0x5b = 18, so the group is skipped. If submitting changed, dirty is 20, 20 & 0x5b =
        // 16, and the content recomposes.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerGlobals.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Content.kt:156)",
                    "",
                )
            }
            // Each branch opens its own replaceable group with a different key, so the composer
            // treats the indicator layout and the label layout as separate content.
            if (submitting) {
                // Box holding a square progress indicator while the poll is being submitted.
                composer.startReplaceableGroup(-510655114)
                val boxModifier = Sizing.fillMaxWidth(UiModifier as UiModifier)
                composer.startReplaceableGroup(733328855)
                // The box's measure policy is remembered across recompositions and uses the
                // default alignment.
                val policy = BoxPolicies.rememberBoxPolicy(Alignments.Companion.defaultAlignment(), false, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                // Density, layout direction and view configuration are read from composition
                // locals here and written into the node below.
                val density = composer.consume(CompositionLocals.localDensity() as LocalKey) as ScreenDensity
                val layoutDirection =
                    composer.consume(CompositionLocals.localLayoutDirection() as LocalKey) as LayoutDirection
                val viewConfig = composer.consume(CompositionLocals.localViewConfiguration() as LocalKey) as ViewConfig
                val factory: Function0<UiNode> = UiNode.Companion.constructor()
                val content: Function3<NodeUpdateScope<UiNode>, UiComposer, Int, Unit> =
                    Layouts.materializerOf(boxModifier)
                // The node can only be emitted through a NodeApplier. Any other applier throws
                // IllegalStateException before a node is started.
                if (composer.applier !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                // On first insertion a node is created from the factory. On later recompositions
                // the existing node is used instead.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Reusing is turned off while the policy and the three locals are written into the
                // node, then turned back on before the children are composed.
                composer.disableReusing()
                NodeUpdater.update(composer, policy, UiNode.Companion.setPolicy())
                NodeUpdater.update(composer, density, UiNode.Companion.setDensity())
                NodeUpdater.update(composer, layoutDirection, UiNode.Companion.setLayoutDirection())
                NodeUpdater.update(composer, viewConfig, UiNode.Companion.setViewConfig())
                composer.enableReusing()
                // The content materialized from the full-width box modifier is applied to the node
                // before the indicator is composed inside it.
                content.invoke(NodeUpdateScope<UiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val boxScope = BoxScopes.INSTANCE as BoxScopeImpl
                // The indicator fills the box height with a 1:1 aspect ratio, so its width equals
                // its height. In a box 48 units tall it is 48 by 48.
                val indicatorModifier = AspectRatios.aspectRatio(
                    Sizing.fillMaxHeight(UiModifier as UiModifier),
                    1.0f,
                )
                val alignedModifier = boxScope.align(indicatorModifier, Alignments.Companion.centerAlignment())
                // Draws the circular indicator in the palette's indicator color, aligned to the
                // center of the box.
                ProgressIndicators.circular(alignedModifier, Palette.indicatorColor(), 0.0f, composer, 48, 4)
                // Groups close in reverse order of opening: the two inner groups, then the node,
                // then the three outer groups, including the branch group. An unbalanced end would
                // break the group structure the composer tracks.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-510654555)
                val textModifier = Sizing.fillMaxWidth(UiModifier as UiModifier)
                // The label text is looked up by its translation key each time this branch
                // composes.
                val label = translations.translate("live-stream.polling.submit")
                // Centering combined with the full-width modifier places the label in the middle
                // of the row's width.
                val textAlign = TextAlignment.box(TextAlignment.center())
                Texts.text(
                    label, textModifier, 0L, 0L, null, null, null, 0L,
                    null, textAlign, 0L, 0, false, 0, null, null, composer, 48, 0, 65020,
                )
                composer.endReplaceableGroup()
            }
        }
    }
}
