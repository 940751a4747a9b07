/*
 * Composes one dropdown settings row inside a RowScope: the title, then the selected value taking
 * the remaining width, then a menu shown according to the expanded state. Dismissing the menu runs
 * a DisableFlagAction built over the same state. That action is kept in the composer's remembered
 * slot and rebuilt only when the state object changes. The menu items are composed by
 * DropdownItemsContent, which receives the row, trace, state, the value callback and the index, so
 * selection is handled there rather than here.
 */
package o

import androidx.compose.foundation.layout.RowScope
import kotlin.jvm.internal.Intrinsics

class DropdownRowContent(
    private val label: SettingsRow.DropdownRow,
    private val state: MutableState<Boolean>,
    private val trace: getStackTrace,
    private val onValue: (String) -> Unit,
    private val index: Int
) : (RowScope, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, Int) -> Unit {

    override fun invoke(rowScope: RowScope, composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
        var dirty = changed
        // The rowScope flag is added only when the caller left those bits unset. For example, with
        // changed = 0 and an unchanged rowScope, dirty becomes 2; 2 and 0x5b gives 2, not 18, so
        // the body still runs.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(rowScope)) 4 else 2)
        }
        // nothing changed: skip this group
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracing = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
            if (tracing != null && tracing.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.diagnostics.DiagnosticsActivity.DropdownRowView.<anonymous> (DiagnosticsActivity.kt:162)",
                    ""
                )
            }
            val title = label.title
            `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
                title, null, 0L, 0L, null, null, null, 0L, null,
                `SnapshotStateObserver$readObserver$1`.AudioAttributesCompatParcelizer(`SnapshotStateObserver$readObserver$1`.AudioAttributesImplApi21Parcelizer()),
                0L, 0, false, 0, null, null, composer, 0, 0, 65022
            )
            // Shows the currently selected value; weight(1.0f, true) makes it fill all the width
            // the title leaves over.
            val description = label.selectedValue
            val textAlign = `SnapshotStateObserver$readObserver$1`.AudioAttributesCompatParcelizer()
            `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
                description,
                with(rowScope) { `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`.weight(1.0f, true) },
                0L, 0L, null, null, null, 0L, null,
                `SnapshotStateObserver$readObserver$1`.AudioAttributesCompatParcelizer(textAlign),
                0L, 0, false, 0, null, null, composer, 0, 0, 65020
            )
            // Read through getStackTrace.isExpanded on each composition, so the menu's visibility
            // follows state.
            val expanded = getStackTrace.isExpanded(state)
            val expandedState = state
            // remembered dismiss handler, recreated when the state changes
            composer.startReplaceableGroup(1157296644)
            // A new DisableFlagAction is built only for a different state object or on the first
            // composition (Empty sentinel); otherwise the stored one is reused, so the menu gets a
            // stable callback.
            val stateChanged = composer.changed(expandedState)
            var onDismiss = composer.rememberedValue()
            if (stateChanged || onDismiss === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`.Empty) {
                onDismiss = DisableFlagAction(expandedState)
                composer.updateRememberedValue(onDismiss)
            }
            // Pairs with startReplaceableGroup; both branches of the check above reach it.
            composer.endReplaceableGroup()
            // The menu gets expanded, the dismiss callback and its item content wrapped with the
            // composer; changed is not forwarded.
            `DragGestureDetectorKt$detectDragGestures$5$1`.RemoteActionCompatParcelizer(
                expanded,
                onDismiss as () -> Unit,
                null,
                0L,
                null,
                AudioAttributesImplBaseParcelizer.AudioAttributesCompatParcelizer(
                    composer,
                    -16924039,
                    DropdownItemsContent(label, trace, state, onValue, index)
                ),
                composer,
                196608,
                28
            )
        }
    }
}
