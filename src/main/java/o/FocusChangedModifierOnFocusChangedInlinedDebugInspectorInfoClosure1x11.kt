/*
 * Provides a singleton function that accepts an InspectorInfo value and ignores it.
 */
package o

import androidx.compose.ui.platform.InspectorInfo as RippleInstance

object FocusChangedModifierOnFocusChangedInlinedDebugInspectorInfoClosure1x11 : (RippleInstance) -> Unit {
    override fun invoke(ripple: RippleInstance) {
        // Intentionally does nothing.
    }
}
