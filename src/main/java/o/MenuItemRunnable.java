/*
 * A Runnable that, each time it runs, enables the menu item it was built with; it never disables
 * it.
 */
package o;

import android.view.MenuItem;

public final class MenuItemRunnable implements Runnable {
    private final MenuItem menuItem;

    public MenuItemRunnable(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void run() {
        menuItem.setEnabled(true);
    }
}
