/*
 * Hidden views are set to GONE rather than INVISIBLE, so they take no layout space.
 */
package o

import android.view.View
import android.widget.ProgressBar

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the progress bar while loading. */
fun ProgressBar.setLoading(loading: Boolean) = setVisible(loading)
