package o;

import android.view.View;

import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.ui.views.BlocksFragmentView;

/** The post button of a blocks page: runs the page's create-post action. */
public final class PostActionClickListener implements View.OnClickListener {
    private final BlocksFragmentView view;
    private final NavigationBarAction action;

    public PostActionClickListener(BlocksFragmentView view, NavigationBarAction action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void onClick(View button) {
        if (view.getNavFragment() != null) {
            view.getNavFragment().handleNavigationAction(action);
        }
    }
}
