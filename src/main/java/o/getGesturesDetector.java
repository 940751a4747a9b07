/*
 * An abstract base that keeps the owning fragment and its root view, and provides the localizer
 * and theme helper from shared sources. Subclasses implement showProgress and applyTheme, and
 * refresh simply calls applyTheme again.
 */
package o;

import android.view.View;

import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ThemeHelper;

/**
 * The views of a fragment that has no nav doc, over the root view of its layout; subclasses hold
 * their views in a {@link ViewHolder}.
 */
public abstract class getGesturesDetector {
    private final CoreFragment fragment;
    protected final View rootView;

    public getGesturesDetector(CoreFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    public CoreFragment getFragment() {
        return fragment;
    }

    /**
     * Fetched from ServiceLocator on every call rather than stored in a field.
     */
    public Localizer getTranslator() {
        return ServiceLocator.localizer();
    }

    public ThemeHelper getThemeHelper() {
        return ThemeHelper.getOrCreate();
    }

    public abstract void showProgress();

    public abstract void applyTheme();

    /** Styles the views again from the current theme. */
    public void refresh() {
        // A subclass that overrides refresh must call applyTheme or super itself, or the theme is
        // not applied again.
        applyTheme();
    }

    public static class ViewHolder {
        public final View viewRoot;

        public ViewHolder(View viewRoot) {
            this.viewRoot = viewRoot;
        }
    }
}
