/*
 * On the first attach, removes itself and then requests insets, so it acts once per registration.
 */
package o

import android.view.View

class ViewAttachListener internal constructor() : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        v.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
