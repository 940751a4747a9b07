/*
 * Kotlin one-argument callback that, on invoke, posts a runnable built from the held menu item
 * onto the UI thread of the fragment's activity.
 */
package app;

import android.app.Activity;
import android.view.MenuItem;

import com.prirero.android.fragments.NavFragment$2;

import kotlin.jvm.functions.Function1;

public final class MenuItemUiUpdater implements Function1 {
    private NavFragment$2 fragment;
    private MenuItem item;

    public MenuItemUiUpdater(NavFragment$2 callback, MenuItem item) {
        this.fragment = callback;
        this.item = item;
    }

    @Override
    public final Object invoke(Object argument) {
        NavFragment$2 callback = fragment;
        MenuItem menuItem = item;
        Activity activity = callback.this$0.getActivity();
        // The post happens only while the fragment has an activity and is added, so nothing is
        // queued for a detached fragment; the argument is ignored and null is returned.
        if (activity != null) {
            if (callback.this$0.isAdded()) {
                activity.runOnUiThread( new o.MenuItemRunnable(menuItem));
            }
        }
        return null;
    };
}
