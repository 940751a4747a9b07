/*
 * Renders the write-a-post action button, but only when the blocks list holder supplies an action
 * info; otherwise nothing is drawn. A click on the button reports the action through
 * ViewModelActionLambda. The background comes from the current theme's navigation bar, and the
 * content is FabContentLambda's plus icon wrapped as a composable lambda.
 */
package com.prirero.android.homefeed

import com.prirero.android.helpers.ThemeHelper
import kotlin.jvm.internal.Intrinsics
import shared.ActionButtonRenderer
import shared.ColorPacker
import shared.ComposeHelpers
import shared.Composer
import o.CompositionTracing

internal class ThemeBarContentLambda(
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Same skip rule as in FabContentLambda: changed = 2 with a skipping composer jumps
        // straight to the group end.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Composition trace marker
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:110)",
                    ""
                )
            }
            val info = holder.getWriteAPostAction()
            if (info != null) {
                val onClick = ViewModelActionLambda(fragment, info)
                // The background is the text at navigation_bar.background_color in the current
                // theme, parsed with -1 as parseColor's second argument and packed into the upper
                // 32 bits of the color value.
                val themeHelper: ThemeHelper = fragment.themeHelper
                ActionButtonRenderer.render(
                    onClick,
                    null,
                    null,
                    null,
                    ColorPacker.fromBits(
                        themeHelper.parseColor(
                            themeHelper.currentTheme.default
                                .path("navigation_bar")
                                .path("background_color")
                                .asText(),
                            -1
                        ).toULong() shl 32
                    ),
                    0L,
                    null,
                    ComposeHelpers.composableLambda(composer, -1586355738, FabContentLambda(fragment)),
                    composer,
                    12582912,
                    110
                )
            }
        }
    }
}
