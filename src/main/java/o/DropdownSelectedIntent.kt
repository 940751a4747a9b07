/*
 * Web-view event pairing a diagnostics key with the string value selected for it.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

internal data class DropdownSelectedIntent(
    val key: DiagnosticsKey,
    val selectedValue: String,
) : WebViewEvent()
