/*
 * Runs a navigation bar action when its menu item is clicked, passing the action to the fragment
 * that owns the callback along with two helpers bound to the item.
 */
package shared;

import android.view.MenuItem;

import com.prirero.android.fragments.NavFragment$2;
import com.prirero.android.models.actions.NavigationBarAction;

public final class NavigationMenuItemListener implements MenuItem.OnMenuItemClickListener
{
    private NavFragment$2 navCallback;
    private NavigationBarAction action;

    public NavigationMenuItemListener(final NavFragment$2 navCallback, final NavigationBarAction action) {
        this.navCallback = navCallback;
        this.action = action;
    }
    
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final NavFragment$2 navCallback = this.navCallback;
        final NavigationBarAction action = this.action;
        // Disabling the item first stops repeated taps from starting the action again while
        // handleNavigationAction works.
        menuItem.setEnabled(false);
        navCallback.this$0.handleNavigationAction(action, new o.MenuItemUiAction(navCallback, menuItem),
                new app.MenuItemUiUpdater(navCallback, menuItem));
        // Returning true marks the click as consumed.
        return true;
    }
}
