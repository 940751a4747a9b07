/*
 * Composes one data row inside a row scope: the row's title as start-aligned text, then its value
 * as end-aligned text that takes the remaining width through a weight of 1 with fill set.
 */
package o

import androidx.compose.foundation.layout.RowScope
import kotlin.jvm.internal.Intrinsics
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

class DataRowContent(
    private val row: SettingsRow.DataRow
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, rowChangedFlags: Int) {
        // When none of the bits in 14 are set, the scope's change state is worked out here and
        // added: 4 if the composer reports the scope changed, otherwise 2, so flags 0 becomes 4 or
        // 2.
        val flags = if ((rowChangedFlags and 14) == 0) {
            rowChangedFlags or (if (composer.changed(scope)) 4 else 2)
        } else {
            rowChangedFlags
        }
        // Nothing to redraw when the inputs are unchanged
        if ((flags and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerTracing.compositionTracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.diagnostics.DiagnosticsActivity.DataRowView.<anonymous> (DiagnosticsActivity.kt:141)",
                    ""
                )
            }
            // Label, aligned to the start
            val label = row.title
            `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
                label, null, 0L, 0L, null, null, null, 0L, null,
                TextAlign.Start, 0L, 0, false, 0, null, null,
                composer, 0, 0, 65022
            )
            // Value, filling the rest of the row and aligned to the end
            val value = row.value
            val endAlign = TextAlign.End
            `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
                value, with(scope) { Modifier.weight(1.0f, true) }, 0L, 0L, null, null, null, 0L, null,
                endAlign, 0L, 0, false, 0, null, null,
                composer, 0, 0, 65020
            )
        }
    }
}
