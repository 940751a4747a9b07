/*
 * Callback pair told which view was shown or hidden.
 */
package app

import android.view.View

interface ViewVisibilityListener {
    fun onShow(view: View)
    fun onHide(view: View)
}
