package o;

import android.view.View;

import com.prirero.android.fragments.FilterableNavFragment;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * Listener for a nav doc element shown in a filterable fragment.
 */
public abstract class FilterDocListener<ND extends NavDoc, F extends FilterableNavFragment> extends NavView<ND, F> {

    /**
     * Fragment type must be filterable so the element can react to filter changes.
     */
    protected FilterDocListener(F fragment, ND doc, View triggerView) {
        super(fragment, doc, triggerView);
    }

    /**
     * Callback called when the filters are changed for this element.
     * @param filtersDocument the new filters document for this element.
     */
    public abstract void onFiltersChanged(FiltersDocument filtersDocument);
}
