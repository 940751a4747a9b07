/*
 * Click handler that passes a navigation bar action to the fragment view's navigation fragment and
 * keeps the clicked view disabled while the action is handled.
 */
package app;

import android.view.View;

import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.ui.views.BlocksFragmentView;

public final class NavigationActionClickListener implements View.OnClickListener {
    private BlocksFragmentView fragmentView;
    private NavigationBarAction navigationAction;

    public NavigationActionClickListener(BlocksFragmentView fragmentView, NavigationBarAction navigationAction) {
        this.fragmentView = fragmentView;
        this.navigationAction = navigationAction;
    }

    @Override
    public final void onClick(View view) {
        // Disabling first blocks repeat taps; the success callback re-enables the view through
        // enableView, the error callback through enableTargetView. If getNavFragment is not a
        // BlocksNavFragment, the cast throws and the view stays disabled.
        view.setEnabled(false);
        ((BlocksNavFragment) this.fragmentView.getNavFragment()).handleNavigationAction(this.navigationAction, () -> BlocksFragmentView.enableView(view), error -> BlocksFragmentView.enableTargetView(view));
    }
}
