/*
 * Draws the close drawable as an icon labelled "close", tinted with the first colour in the
 * palette, unless the changed flags and the composer allow the group to be skipped.
 */
package o

import com.infiniti.meetings.R
import kotlin.jvm.internal.Intrinsics

internal class PollCloseButtonAltLambda(
    private val scale: PollPalette,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 11) == 2 && composer.skipping) {
            // For example, changed 2 masks with 11 to 2 and skips while the composer is skipping,
            // but changed 3 masks to 3 and redraws.
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposeTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.example.android.ui.livestream.compose.composables.PollInformationCard.<anonymous>.<anonymous>.<anonymous> (Polling.kt:506)",
                    ""
                )
            }
            // Index 0 is read directly, so the palette's colour list must hold at least one entry.
            IconRenderer.icon(
                ComposeUtil.painterResource(R.drawable.close, composer),
                "close",
                null,
                scale.colors.get(0).color,
                composer, 56, 4
            )
        }
    }
}
