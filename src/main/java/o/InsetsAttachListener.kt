/*
 * Waits for a view's next attach, unregisters itself so it fires only once, then asks for window
 * insets to be applied to that view.
 */
package o

import android.view.View
import androidx.core.view.ViewCompat

internal class InsetsAttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        view.removeOnAttachStateChangeListener(this)
        ViewCompat.requestApplyInsets(view)
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
