/*
 * Sits on NavView and forwards its helpers to NavView's hooks: initView runs initViews, loadStyles
 * and refresh run applyTheme, and filters set by the fragment reach applyFilters, which subclasses
 * override. Nav events go back through the fragment's executeEvents with the given render values.
 */
package o;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

import java.util.List;

/**
 * A nav view that presents its doc in pages: it themes its views, binds a pager to the fragment's
 * view and runs the doc's nav events through the fragment.
 */
public abstract class BaseNavPresenter<ND extends NavDoc, F extends NavFragment> extends NavView<ND, F> {

    protected BaseNavPresenter(F fragment, ND navDoc, View rootView) {
        super(fragment, navDoc, rootView);
    }

    protected void initView() {
        initViews();
    }

    protected void loadStyles() {
        applyTheme();
    }

    /**
     * Refreshing only re-applies the theme; it binds no new data.
     */
    public void refresh() {
        applyTheme();
    }

    /** The pager shows once its pages are attached. */
    protected void bindPager(ViewPager pager) {
        pager.setVisibility(View.VISIBLE);
    }

    /** The filters that the fragment sets (FilterableNavFragment) are the ones the presenter applies. */
    @Override
    public void setFilters(FiltersDocument filters) {
        applyFilters(filters);
    }

    /**
     * Empty here, so filters have no effect unless a subclass overrides it.
     */
    public void applyFilters(FiltersDocument filters) {
    }

    public Localizer getLocalizer() {
        return Localizer.INSTANCE;
    }

    protected void handleNavEvents(List<NavEvent> events, RenderValues values) {
        // Every list runs as NavEventType.Tap, whichever caller passes it.
        fragment.executeEvents(events, NavEvent.NavEventType.Tap, values);
    }
}
