/*
 * Renders the localized use-offline label in the given color inside a row. It reuses the previous
 * output when the composer reports nothing relevant changed.
 */
package com.prirero.android.offline

import androidx.compose.foundation.layout.RowScope
import o.Localizer
import o.`BoxKt$boxMeasurePolicy$1$measure$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`

/**
 * Content showing the "use offline" label.
 */
class OfflineDialogOnCreateViewClosure1x1x3x5(
    private val action: Localizer,
    private val color: Long
) : (RowScope, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
        // This is the same skip test as the refresh content: with changed 0x10 and a skipping
        // composer the label is not rebuilt, while a set 0x01 or 0x40 bit forces the body to run.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            if (`IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer?.isTraceInProgress() == true) {
                "com.prirero.android.offline.OfflineDialog.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineDialog.kt:165)"
            }
            // Only the text and color are supplied; the remaining arguments are passed as null or
            // zero.
            `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
                action.getText("offline.notification.use_offline"),
                null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 0, 0, 65530
            )
        } else {
            // Keeps the label's previous output when the skip test passes.
            composer.skipToGroupEnd()
        }
    }
}
