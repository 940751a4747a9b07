/*
 * Reports whether the given activity is currently in multi-window mode.
 */
package o

import android.app.Activity

object MultiWindowCheck {

    fun isInMultiWindow(activity: Activity): Boolean = activity.isInMultiWindowMode
}
