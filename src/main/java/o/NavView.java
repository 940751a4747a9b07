package o;

import android.view.View;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * Base of a nav fragment's view: the fragment, the nav doc it shows and the inflated layout.
 */
public abstract class NavView<ND extends NavDoc, F extends NavFragment<?, ?>> {
    protected final F fragment;
    protected ND navDoc;
    protected final View contentView;

    public NavView(F fragment, ND navDoc, View contentView) {
        this.fragment = fragment;
        this.navDoc = navDoc;
        this.contentView = contentView;
    }

    public F getFragment() {
        return fragment;
    }

    public View getContentView() {
        return contentView;
    }

    public abstract void showLoading(String message, int progress);

    public abstract void setFilters(FiltersDocument filters);
}
