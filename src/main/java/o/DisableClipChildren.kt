/*
 * Disables clipping on a ClapView's parent when that parent is a ViewGroup.
 */
package o

import android.view.ViewGroup

object DisableClipChildren : (ClapView) -> Unit {
    override fun invoke(clapView: ClapView) {
        (clapView.parent as? ViewGroup)?.clipChildren = false
    }
}
