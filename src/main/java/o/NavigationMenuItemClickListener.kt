/*
 * Hands any menu item click to a navigation fragment as the action fixed at construction,
 * whichever item was clicked.
 */
package o

import android.view.MenuItem

import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.actions.NavigationBarAction

class NavigationMenuItemClickListener(
        private val navFragment: NavFrg<*>,
        private val action: NavigationBarAction
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        navFragment.handleNavigationAction(action)
        // Returning true marks the click as consumed, so Android does no further handling for it.
        return true
    }
}
