/*
 * Keeps a nav fragment, its nav doc and its inflated root view from construction, and gives
 * subclasses empty hooks for theming, re-theming, binding and teardown to override as needed;
 * getFragment and getNavFragment return the same fragment.
 */
package o;

import android.view.View;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * The views of a nav fragment built from its nav doc over the root view of its layout; subclasses
 * hold their views in a {@link ViewHolder}.
 */
public abstract class BaseFragmentView<ND extends NavDoc, F extends NavFragment> {
    private final F navFragment;
    /**
     * Protected and not final, so a subclass may replace the doc after construction.
     */
    protected ND doc;
    /**
     * Taken from ThemeHelper.getOrCreate once, when the view object is built.
     */
    protected final ThemeHelper themeHelper = ThemeHelper.getOrCreate();
    private final View viewRoot;

    public BaseFragmentView(F navFragment, ND doc, View viewRoot) {
        this.navFragment = navFragment;
        this.doc = doc;
        this.viewRoot = viewRoot;
    }

    public F getFragment() {
        return navFragment;
    }

    public F getNavFragment() {
        return navFragment;
    }

    public View getViewRoot() {
        return viewRoot;
    }

    /**
     * Each subclass supplies its own holder; this base keeps none.
     */
    public abstract ViewHolder getHolder();

    public void applyTheme() {
    }

    public void reTheme() {
    }

    public void onViewDestroyed() {
    }

    /** Binds the views to the nav doc's data; a view whose parts load their own data has nothing to bind. */
    public void bindToDataSource() {
    }

    public static class ViewHolder {
        public final View viewRoot;

        public ViewHolder(View viewRoot) {
            this.viewRoot = viewRoot;
        }
    }
}
