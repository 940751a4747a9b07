/*
 * A null activity is skipped; otherwise only its keyboard is hidden.
 */
package app

import android.app.Activity
import common.KeyboardUtils

/** Readies an activity before a lock dialog covers it: its keyboard is closed. */
object ActivityUpdater {
    @JvmStatic
    fun update(activity: Activity?) {
        if (activity != null) KeyboardUtils.hideKeyboard(activity)
    }
}
