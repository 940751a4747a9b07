/*
 * Builds a full-size box with centered content, whose child depends on the Boolean argument. A
 * true argument shows a circular progress indicator sized from the stored sizes, and false shows
 * an image from the stored painter. Each call first works out change flags and may skip the whole
 * body. Otherwise it opens nested groups, creates or reuses one layout node, writes four
 * properties to it, emits the child, then closes every group in reverse order so starts and ends
 * balance.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

internal class AnimatedContentLambda(
    private val animations: IndicatorSizes,
    private val offset: Long,
    private val changed: Int,
    private val cancelState: IndicatorPainter
) : Function3<Boolean, UiComposer, Int, Unit> {
    override fun invoke(p1: Boolean, p2: UiComposer, p3: Int) {
        var dirty = p3
        // When the incoming flags carry no change state for p1, the composer is asked, and 4
        // (changed) or 2 (unchanged) is merged in.
        if ((p3 and 14) == 0) {
            dirty = p3 or (if (p2.changed(p1)) 4 else 2)
        }

        // The body is skipped only when the masked flags match the unchanged pattern and the
        // composer allows skipping.
        if (((dirty and 91) xor 18) == 0 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val modifier = SizeModifiers.fillMaxSize(UiModifier.Companion)
            val alignment = LayoutAlignment.Companion.center()
            p2.startReplaceableGroup(-1990474327)
            val measurePolicy = BoxLayout.rememberMeasurePolicy(alignment, false, p2, 6)
            p2.startReplaceableGroup(1376089394)
            val density = p2.consume(UiLocals.localDensity()) as ScreenDensity
            val direction = p2.consume(UiLocals.localLayoutDirection()) as LayoutDirection
            val viewConfiguration = p2.consume(UiLocals.localViewConfiguration()) as UiViewConfiguration
            val factory = UiNode.Companion.nodeFactory()
            val materializer = LayoutMaterializer.materializerOf(modifier)
            // Any other applier type aborts before a node is started.
            if (p2.applier !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            p2.startReusableNode()
            // A new composition builds the node from the factory, and a recomposition reuses the
            // existing one.
            if (p2.inserting) {
                p2.createNode(factory)
            } else {
                p2.useNode()
            }
            // Reuse is switched off only while the four node properties are written.
            p2.disableReusing()
            NodeUpdater.set(p2, measurePolicy, UiNode.Companion.setMeasurePolicy())
            NodeUpdater.set(p2, density, UiNode.Companion.setDensity())
            NodeUpdater.set(p2, direction, UiNode.Companion.setLayoutDirection())
            NodeUpdater.set(p2, viewConfiguration, UiNode.Companion.setViewConfiguration())
            p2.enableReusing()
            materializer.invoke(SlotWrapper<UiNode>(p2), p2, 0)
            p2.startReplaceableGroup(2058660585)
            p2.startReplaceableGroup(-1253629305)
            val boxScope = BoxContentScope
            if (p1) {
                p2.startReplaceableGroup(-1527193834)
                // The diameter is twice the radius plus the stroke width, so radius 10 with stroke
                // 2 gives 24.
                val size = DpUnit.of(
                    DpUnit.of(animations.radius + animations.strokeWidth) * 2.0f
                )
                val strokeWidth = animations.strokeWidth
                // The stored flags, shifted right by 18 and masked with 112, become this call's
                // flags.
                ProgressIndicator.circular(
                    SizeModifiers.size(
                        UiModifier.Companion,
                        size
                    ), offset, strokeWidth, p2,
                    changed shr 18 and 112, 0
                )
                p2.endReplaceableGroup()
            } else {
                p2.startReplaceableGroup(-1527193496)
                ImageContent.image(
                    cancelState as ContentPainter,
                    "Refreshing",
                    null, null,
                    null,
                    0.0f,
                    null,
                    p2, 56, 124
                )
                p2.endReplaceableGroup()
            }
            p2.endReplaceableGroup()
            p2.endReplaceableGroup()
            p2.endNode()
            p2.endReplaceableGroup()
            p2.endReplaceableGroup()
        }
    }
}
