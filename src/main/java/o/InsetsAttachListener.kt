package o

import android.view.View

internal class InsetsAttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Removed first so insets are requested on the first attach only.
        view.removeOnAttachStateChangeListener(this)
        AnimatorBuilder.requestApplyInsets(view)
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
