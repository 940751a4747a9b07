/*
 * Base of a nav doc screen's view layer. It ties a fragment, its nav doc and the inflated root
 * view together, and gives subclasses hooks for theming, loading indicators and filters. initViews
 * and refreshViews only call applyTheme, which is empty here, so any theming comes from overrides.
 * The loading toggles go through getViews, so each subclass's Holder decides which loading view
 * they switch, and both toggles do nothing when getViews returns null or the layout has no loading
 * view.
 */
package o;

import android.view.View;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * The views of a nav doc's screen: the fragment that shows them, the nav doc and the root view of
 * its layout. It registers itself as the fragment's nav view.
 */
public abstract class NavView<ND extends NavDoc, F extends NavFragment> {
    protected final F fragment;
    public ND navDoc;
    protected final View rootView;

    @SuppressWarnings("unchecked")
    public NavView(F fragment, ND navDoc, View rootView) {
        this.fragment = fragment;
        this.navDoc = navDoc;
        this.rootView = rootView;
        // This is handed to the fragment before any subclass constructor body or field initializer
        // runs, so subclass fields are still unset at that moment.
        fragment.setNavView(this);
    }

    public F getFragment() {
        return fragment;
    }

    public ND getNavDoc() {
        return navDoc;
    }

    public View getContentView() {
        return rootView;
    }

    public abstract Holder getViews();

    public void initViews() {
        applyTheme();
    }

    public void applyTheme() {
    }

    /** Shows the nav doc's views again, themed anew. */
    public void refreshViews() {
        applyTheme();
    }

    public void showLoading() {
        Holder views = getViews();
        if (views != null && views.loadingView != null) {
            views.loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        Holder views = getViews();
        if (views != null && views.loadingView != null) {
            views.loadingView.setVisibility(View.GONE);
        }
    }

    public void showLoading(String message, int progress) {
    }

    public void setFilters(FiltersDocument filters) {
    }

    public static class Holder {
        public final View root;
        public View loadingView;

        public Holder(View root) {
            this.root = root;
            // findViewById returns null when the layout has no loading_view, so loadingView may be
            // null; showLoading and hideLoading check for that.
            this.loadingView = root.findViewById(com.infiniti.meetings.R.id.loading_view);
        }
    }
}
