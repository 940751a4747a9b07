/*
 * Kotlin no-argument callback that posts a MenuItemRunnable for the stored menu item onto the
 * fragment's activity UI thread. It always returns null.
 */
package o;

import android.app.Activity;
import android.view.MenuItem;

import com.prirero.android.fragments.NavFragment$2;

import kotlin.jvm.functions.Function0;

public final class MenuItemUiAction implements Function0 {
   private MenuItem menuItem;
   private NavFragment$2 fragment;

   public MenuItemUiAction(NavFragment$2 fragment, MenuItem menuItem) {
      this.fragment = fragment;
      this.menuItem = menuItem;
   }

   @Override
   public final Object invoke() {
      NavFragment$2 callback = this.fragment;
      MenuItem item = this.menuItem;
      Activity activity = callback.this$0.getActivity();
      // Nothing is posted when the fragment has no activity or is not added.
      if (activity != null && callback.this$0.isAdded()) {
         activity.runOnUiThread(new MenuItemRunnable(item));
      }

      return null;
   }
}
