/*
 * WebViewEvent carrying a DiagnosticsKey; instances are equal when their keys match.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

internal data class ElementClickedIntent(val key: DiagnosticsKey) : WebViewEvent()
