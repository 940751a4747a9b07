/*
 * Draws the close drawable as an icon described as "close", using the palette's first colour as
 * its tint, and skips the group when the flags and composer allow.
 */
package o

import com.infiniti.meetings.R
import kotlin.jvm.internal.Intrinsics

internal class PollCloseButtonLambda(private val scale: PollPalette) :
    (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 11) == 2 && composer.skipping) {
            // Taken only when changed and 11 equals 2 and the composer is skipping; changed 6
            // masks to 2 and skips, while changed 10 masks to 10 and draws.
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposeTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.example.android.ui.livestream.compose.composables.PollInformationCard.<anonymous>.<anonymous>.<anonymous> (Polling.kt:489)",
                    ""
                )
            }
            // The palette's colour list needs at least one entry because element 0 is read without
            // a check.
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
