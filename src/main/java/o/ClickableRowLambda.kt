/*
 * Renders a clickable row's content as its label text only, with every other text option left at
 * its default.
 */
package o

import androidx.compose.foundation.layout.RowScope
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

// Row content for a key item: its label text
class ClickableRowLambda(private val item: SettingsRow.ClickableRow) : Lambda<Unit>(3), Function3<RowScope, ComposeContext, Int, Unit> {
    override fun invoke(p1: RowScope, p2: ComposeContext, p3: Int) {
        val changed = p3
        // Unlike the checkable row, the incoming flags are used as given with no composer check.
        // The body is skipped only when flags and 81 equal 16 while the composer is skipping, so
        // flags 16 skip and flags 0 draw.
        if ((changed and 81) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.ClickableRowView.<anonymous> (DiagnosticsActivity.kt:134)", "")
            }
            `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
                item.value,
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                p2, 0, 0, 65534
            )
        }
    }
}
