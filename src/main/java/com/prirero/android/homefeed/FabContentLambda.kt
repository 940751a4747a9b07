/*
 * Draws the content of the write-a-post action button, which is a plus-shaped vector icon tinted
 * with the theme's navigation title color. The vector is built by the first composition that finds
 * no icon stored in ComposeHelpers, and later compositions reuse the stored one.
 * ThemeBarContentLambda passes this lambda as the button's content.
 */
package com.prirero.android.homefeed

import kotlin.jvm.internal.Intrinsics
import shared.ColorPacker
import shared.ComposeHelpers
import shared.Composer
import o.CompositionTracing
import shared.DpUnits
import o.IconRenderer
import shared.PathBuilder
import shared.SolidColorBrush
import shared.StrokeCaps
import shared.StrokeJoins
import shared.VectorDefaults
import shared.VectorImage

internal class FabContentLambda(
    private val fragment: HomeFeedComposeFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped when the flags mark the input unchanged and the composer can skip.
        // For example, changed = 2 gives 2 and 0xb = 2 and can skip, while changed = 3 gives 3 and
        // always runs the body.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Composition trace marker
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:121)",
                    ""
                )
            }
            // The "add" icon is built once and cached
            var icon = ComposeHelpers.cachedAddIcon
            if (icon == null) {
                val width = DpUnits.dp(24.0f)
                val height = DpUnits.dp(24.0f)
                val builder = VectorImage.Builder("Filled.Add", width, height)
                val fillType = VectorDefaults.defaultFillType()
                val fillColor = ColorPacker.fillColor()
                val fill = SolidColorBrush(fillColor)
                val strokeCap = StrokeCaps.defaultCap()
                val strokeJoin = StrokeJoins.defaultJoin()
                val path = PathBuilder()
                // The path traces a plus in a 24 by 24 viewport: from (19,13) to (13,13), (13,19),
                // (11,19), (11,13), (5,13), then around the other arms. Each arm is 2 units thick,
                // and the cross spans 5 to 19 on both axes.
                path.moveTo(19.0f, 13.0f)
                path.horizontalLineToRelative(-6.0f)
                path.verticalLineToRelative(6.0f)
                path.horizontalLineToRelative(-2.0f)
                path.verticalLineToRelative(-6.0f)
                path.horizontalLineTo(5.0f)
                path.verticalLineToRelative(-2.0f)
                path.horizontalLineToRelative(6.0f)
                path.verticalLineTo(5.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineToRelative(6.0f)
                path.horizontalLineToRelative(6.0f)
                path.verticalLineToRelative(2.0f)
                path.close()
                icon = builder.addPath(
                    path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f,
                    strokeCap, strokeJoin, 1.0f, 0.0f, 1.0f, 0.0f
                ).build()
                ComposeHelpers.cachedAddIcon = icon
            }
            // The int color ends up in the upper 32 bits. toULong sign-extends, but shl 32 drops
            // the extended bits, so -1 becomes 0xFFFFFFFF00000000.
            IconRenderer.render(
                icon,
                "",
                null,
                ColorPacker.fromBits(fragment.themeHelper.navigationTitleColor.toULong() shl 32),
                composer,
                48,
                4
            )
        }
    }
}
