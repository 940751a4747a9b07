/*
 * Renders a toggle row's content from a CheckableRow inside the row scope it is given: the item's
 * label text first, then a checkbox that shows item.isChecked.
 */
package o

import androidx.compose.foundation.layout.RowScope
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

// Row content for a toggle item: weighted label text followed by a checkbox
class CheckableRowLambda(private val item: SettingsRow.CheckableRow) : Lambda<Unit>(3), Function3<RowScope, ComposeContext, Int, Unit> {
    override fun invoke(p1: RowScope, p2: ComposeContext, p3: Int) {
        var changed = p3
        // When the bits under mask 14 are zero, the change state of the row scope is unknown, so
        // the composer is asked: 4 if the scope changed, 2 if not.
        if ((p3 and 14) == 0) {
            changed = p3 or (if (p2.changed(p1)) 4 else 2)
        }
        // The body is skipped only when the flags under mask 91 equal 18 and the composer is
        // skipping. For example, flags 18 give 18 and 91 = 18, so it skips, while flags 2 give 2,
        // so the row is drawn.
        if ((changed and 91) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.CheckableRowView.<anonymous> (DiagnosticsActivity.kt:152)", "")
            }
            // The label gets weight 1 with fill set, so it takes the row's leftover width and the
            // checkbox after it keeps its own size.
            TextComponents.text(
                item.value,
                with(p1) { `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`.weight(1.0f, true) },
                0L, 0L,
                null,
                null,
                null,
                0L,
                null,
                `SnapshotStateObserver$readObserver$1`.AudioAttributesImplApi21Parcelizer(),
                0L,
                0,
                false,
                0,
                null,
                null,
                p2,
                0,
                0,
                65020
            )
            KeyFactory.CheckableBox(item.isChecked, null, null, false, null, null, p2, 48, 60)
        }
    }
}
