/*
 * Draws a poll loading row: a rounded, coloured bar holding a fixed icon, an 8 dp gap and a
 * translated loading message. It looks up the message through the Localizer and builds the bar's
 * modifier chain. It then emits a row layout node step by step: it opens groups, creates or reuses
 * the node, pushes the measure policy and locals onto it, runs the modifier's materialized
 * content, emits the children, and closes every group it opened. Unlike the other lambdas it has
 * no skip check, so it draws on every call.
 */
package o

import com.infiniti.meetings.R
import kotlin.jvm.internal.Intrinsics

class PollLoadingLambda(private val action: Localizer) :
    (TimeProvider, UiComposer, Int) -> Unit {
    override fun invoke(
        receiver: TimeProvider,
        composer: UiComposer,
        changed: Int
    ) {
        val tracer = ComposeTracing.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter(
                "com.example.android.ui.livestream.compose.composables.showPoll.<anonymous>.<anonymous> (Polling.kt:158)",
                ""
            )
        }
        // The key is resolved on every call, and whatever translate returns is shown unchanged.
        val msg = action.translate("live-stream.polling.loading")

        // Built from the inside out: fill the width, add 16 dp as the second padding value,
        // require 44 dp as the second minimum-size value, paint the resource colour with 8 dp
        // rounded corners, then wrap all of that in a further 8 dp of padding.
        val contentModifier =
            OffsetConverter.padding(
                BackgroundModifier.background(
                    SizeConverter.defaultMinSize(
                        OffsetConverter.paddingSides(
                            SizeConverter.fillMaxWidth(ThemeColors.Companion as ThemeColors),
                            0.0f,
                            DpValue.of(16.0f),
                            0.0f,
                            0.0f,
                            13
                        ),
                        0.0f,
                        DpValue.of(44.0f),
                        1
                    ),
                    ComposeUtil.colorResource(R.color.live_stream_music_scale_bar, composer),
                    CornerShapes.rounded(DpValue.of(8.0f))
                ), DpValue.of(8.0f)
            )

        // Row layout holding the icon, a spacer and the loading text
        val alignment = AlignmentSet.Defaults.centerVertically()
        // Every start from here on is matched by an end at the bottom in reverse order; removing
        // or reordering one side without the other leaves the composer's groups unbalanced.
        composer.startReplaceableGroup(693286680)
        val measurePolicy = RowLayout.measurePolicy(RowArrangements.start(), alignment, composer, 48)
        composer.startReplaceableGroup(-1323940314)
        // Density, layout direction and view configuration are read from the composition locals
        // before the node is opened, then pushed onto it below.
        val density = composer.consume(UiLocals.localDensity())
        val direction = composer.consume(UiLocals.localLayoutDirection())
        val viewConfiguration = composer.consume(UiLocals.localViewConfiguration())
        val nodeFactory = LayoutNodeOps.Hooks.nodeFactory()
        val content = LayoutMaterializer.materializerOf(contentModifier)
        // The node factory is only usable with a NodeApplier, so any other applier fails
        // immediately.
        if (composer.applier !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        // While inserting, a new node is built from the factory; otherwise the node already at
        // this position is reused.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        // Reusing stays switched off while the four setters run and is switched back on once they
        // finish.
        composer.disableReusing()
        NodeUpdater.set(composer, measurePolicy, LayoutNodeOps.Hooks.setMeasurePolicy())
        NodeUpdater.set(composer, density, LayoutNodeOps.Hooks.setDensity())
        NodeUpdater.set(composer, direction, LayoutNodeOps.Hooks.setLayoutDirection())
        NodeUpdater.set(composer, viewConfiguration, LayoutNodeOps.Hooks.setViewConfiguration())
        composer.enableReusing()
        // Runs the content materialized from the modifier chain against a wrapper around the
        // composer before the row's children are emitted.
        content.invoke(SlotWrapper(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)

        composer.startReplaceableGroup(-678309503)

        // The icon has an empty description and an unspecified tint colour.
        IconRenderer.icon(
            ComposeUtil.painterResource(R.drawable.ic_polling_correct, composer),
            "",
            null,
            ColorValue.unspecified(),
            composer, 3128, 4
        )
        ComposeUtil.spacer(SizeConverter.width(ThemeColors.Companion as ThemeColors, DpValue.of(8.0f)), composer, 6)
        // The colour takes the 32-bit value, masks it to 32 bits and shifts it into the upper half
        // of the packed 64-bit value.
        TextStyler.text(
            msg, null,
            ColorValue.fromBits((4283058762L and 0xffffffffL) shl 32), 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, null, null, composer, 0, 0, 65530
        )
        // Closes the two inner groups, then the node, then the two outer groups, in the reverse of
        // the order in which they were opened.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
