/*
 * Composes the dropdown's entries. For each of the row's possible values, it takes a click handler
 * remembered in the composer and renders the entry through the renderer's DropdownItem. An empty
 * value list composes nothing.
 */
package o

import kotlin.jvm.internal.Intrinsics

internal class DropdownItemsContent(
    private val row: SettingsRow.DropdownRow,
    private val renderer: DiagnosticsRenderer,
    private val expanded: MutableState<Boolean>,
    private val onItemSelected: (String) -> Unit,
    private val changedFlags: Int
) : (DropdownColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: DropdownColumnScope, composer: Composer, flags: Int) {
        // Skipped only when flags and 81 equals 16 while the composer is skipping: flags 16 skips,
        // flags 0 does not.
        if ((flags and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerTracing.compositionTracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.diagnostics.DiagnosticsActivity.DropdownRowView.<anonymous>.<anonymous> (DiagnosticsActivity.kt:172)",
                    ""
                )
            }
            row.possibleValues.map { item ->
                // Remembered click handler, rebuilt when the state or the callback changes
                composer.startReplaceableGroup(511388516)
                val expandedChanged = composer.changed(expanded)
                val callbackChanged = composer.changed(onItemSelected)
                var onClick = composer.rememberedValue()
                // A new handler is built and stored only when the expanded state or the callback
                // has changed, or when nothing is remembered yet; otherwise the stored instance is
                // reused.
                if ((expandedChanged or callbackChanged) || onClick === Composer.empty()) {
                    onClick = DropdownItemSelectAction(onItemSelected, expanded)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                renderer.DropdownItem(item, onClick as (String) -> Unit, composer, changedFlags and 896)
            }
        }
    }
}
