/*
 * Renders the menu body, but only when the composer cannot skip it. It gets one value from
 * `ScrollingLogic$onDragStopped$1`.RemoteActionCompatParcelizer and uses it in two places: as the
 * second argument of the large AudioAttributesCompatParcelizer call, and as the listener of the
 * FragmentRowLambda in that call's content slot. The background it passes in is derived from a
 * Themer colour. The fragment is the only state held, and it passes down unchanged.
 */
package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Intrinsics
import o.AudioAttributesImplBaseParcelizer
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`
import o.`IntrinsicMeasureBlocks$VerticalMinWidth$1`
import o.NetworkInfo
import o.`ScrollingLogic$onDragStopped$1`
import o.`TextFieldKeyInput$process$2$4`
import o.RemoteActionCompatParcelizer

/**
 * Created by SpotManMenuComposeFragmentOnCreateViewClosure1x1x1, which wraps it there under key
 * -2144312519.
 */
internal class FragmentBodyLambda(
    private val fragment: SpotManMenuComposeFragment,
) : (`IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, Int) -> Unit {
    override fun invoke(composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
        // Example: changed = 2 gives 2 and 0xb = 2, so the body is skipped only if
        // composer.skipping is true. changed = 0 or 4 always runs it.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            // Trace marker for this composable
            val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.spotmanmenu.SpotManMenuComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SpotManMenuComposeFragment.kt:137)",
                    "",
                )
            }
            val rememberScrollState = `ScrollingLogic$onDragStopped$1`.RemoteActionCompatParcelizer(
                composer
            )
            // The colour is looked up under "content_view", using the JsonNode read from the
            // composer and ContrastModeColor.Background4 as the last argument.
            val color: Int = Themer.backgroundColorOrDefault(
                "content_view",
                composer.consume(
                    NetworkInfo.Connectivity.missingJsonNode as `IntrinsicMeasureBlocks$VerticalMinWidth$1`
                ) as JsonNode,
                ContrastModeColor.Background4
            )
            // ARGB int packed into the upper 32 bits of the color value
            val background = `TextFieldKeyInput$process$2$4`.IconCompatParcelizer(color.toULong() shl 32)
            // The shifted colour goes in as the sixteenth argument. For example, 0xFF112233
            // becomes 0xFF11223300000000, because the sign-extended high bits from toULong are
            // shifted out.
            `ScrollingLogic$onDragStopped$1`.AudioAttributesCompatParcelizer(
                null,
                rememberScrollState,
                null,
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                background,
                0L,
                AudioAttributesImplBaseParcelizer.AudioAttributesCompatParcelizer(
                    composer,
                    1443165627,
                    FragmentRowLambda(fragment, rememberScrollState)
                ),
                composer,
                0,
                12582912,
                98301
            )
        } else {
            // On this path no background colour is resolved and no new FragmentRowLambda is built.
            composer.skipToGroupEnd()
        }
    }
}
