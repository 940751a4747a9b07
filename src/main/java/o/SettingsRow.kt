package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/**
 * A row in the settings list
 */
public sealed class SettingsRow(open val key: DiagnosticsKey) {
    /**
     * A row with a list of items, and one of those can be checked
     */
    public data class DropdownRow(override val key: DiagnosticsKey, val title: String, val selectedValue: String, val possibleValues: List<String>) : SettingsRow(key)

    /**
     * A clickable row
     */
    public data class ClickableRow(override val key: DiagnosticsKey, val value: String) : SettingsRow(key)

    /**
     * A row to display some data
     */
    public data class DataRow(override val key: DiagnosticsKey, val title: String, val value: String) : SettingsRow(key)

    /**
     * A row with a checkbox
     */
    public data class CheckableRow(override val key: DiagnosticsKey, val value: String, val isChecked: Boolean): SettingsRow(key)
}
