/*
 * Carries a diagnostics key and its new on/off toggle value.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

internal data class ElementToggleIntent(
    val key: DiagnosticsKey,
    val toggleValue: Boolean
) : WebViewEvent()
