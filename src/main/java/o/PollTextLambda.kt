/*
 * Draws the stored text with centred alignment inside a row, skipping the work when the changed
 * flags and the composer allow it; the row receiver is never used.
 */
package o

import androidx.compose.foundation.layout.RowScope
import kotlin.jvm.internal.Intrinsics

internal class PollTextLambda(
    private val text: String,
) : (RowScope, UiComposer, Int) -> Unit {
    override fun invoke(
        receiver: RowScope,
        composer: UiComposer,
        changed: Int,
    ) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            // Taken only when changed and 0x51 equals 0x10 while the composer is skipping; changed
            // 0x50 masks to 0x50 and is drawn instead.
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposeTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.example.android.ui.livestream.compose.composables.PollInformationCard.<anonymous>.<anonymous>.<anonymous> (Polling.kt:525)",
                    ""
                )
            }
            // Unlike the card content variant, no modifier is passed here, so the text is not made
            // to fill the width.
            TextStyler.text(
                text, null, 0L, 0L, null, null, null,
                0L, null,
                SnapshotReadObserver.box(SnapshotReadObserver.center()),
                0L, 0, false, 0, null, null, composer, 0, 0, 65022
            )
        }
    }
}
