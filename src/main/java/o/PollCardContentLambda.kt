/*
 * Row-scoped content that draws the stored text across the full width, centred, unless the changed
 * flags and the composer allow the whole group to be skipped. The row receiver is never read; only
 * the text field, the composer and the changed flags shape what is drawn.
 */
package o

import androidx.compose.foundation.layout.RowScope
import kotlin.jvm.internal.Intrinsics

internal class PollCardContentLambda(
    private val text: String
) : (RowScope, UiComposer, Int) -> Unit {
    override fun invoke(
        receiver: RowScope,
        composer: UiComposer,
        changed: Int
    ) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            // Reached only when changed and 0x51 equals 0x10 while the composer is skipping; for
            // example, changed 0x10 lands here, while changed 0x11 masks to 0x11 and falls through
            // to drawing.
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposeTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.example.android.ui.livestream.compose.composables.PollInformationCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Polling.kt:478)",
                    ""
                )
            }
            // The width modifier and centre alignment are rebuilt on each call that does not skip,
            // and the alignment is wrapped by box before it is passed to text.
            val modifier = SizeConverter.fillMaxWidth(ThemeColors.Companion as ThemeColors)
            val align = SnapshotReadObserver.center()
            TextStyler.text(
                text, modifier, 0L, 0L, null,
                null, null, 0L, null, SnapshotReadObserver.box(align),
                0L, 0, false, 0, null, null, composer, 48, 0, 65020
            )
        }
    }
}
