/*
 * Both hide calls forward to top-level helpers in app; show asks the InputMethodManager directly.
 */
package common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard for a view. */
object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) = app.hideKeyboard(context, view)

    @JvmStatic
    fun hideKeyboard(activity: Activity?) = app.hideKeyboardFromActivity(activity)

    /**
     * A null context or a missing service does nothing; SHOW_IMPLICIT marks the request as not
     * made by the user, so the system may decline it.
     */
    @JvmStatic
    fun showKeyboard(context: Context?, view: View) {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
