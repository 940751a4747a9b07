/*
 * Provides a singleton function that accepts a View and ignores it.
 */
package o

import android.view.View

object FocusChangedModifierOnFocusChangedInlinedDebugInspectorInfoClosure1x12 : (View) -> Unit {
    override fun invoke(view: View) {
        // Intentionally does nothing.
    }
}
