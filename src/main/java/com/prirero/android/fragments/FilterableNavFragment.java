/*
 * Adds a filter menu item and filter state on top of a scrollable navigation fragment. The
 * FiltersDocument field is built once from the nav doc's filter settings and the rows' render
 * values in loadAndBuildFiltersChoices. The field is replaced whenever a new document is written
 * into the current back stack entry's saved state under FILTERS_KEY. The captured filtersMenuItem
 * is state shared by addFiltersMenu and loadAndBuildFiltersChoices, and each refreshes its icon
 * only if a document already exists, so the two may run in either order. Clicking the item
 * navigates to the filter screen and passes it the current document.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.infiniti.meetings.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.navigation.NavBackStackEntry;
import o.NavView;
import androidx.lifecycle.SavedStateHandle;
import o.MustacheHelper;

public abstract class FilterableNavFragment<ND extends SearchableAndFilterableNavDoc, V extends NavView<?, ?>> extends ScrollableNavFragment<ND, V> {

    /**
     * The fully qualified class name serves as the saved-state key, so a result only reaches the
     * observer below if it is written under exactly this string.
     */
    public static final String FILTERS_KEY = FilterableNavFragment.class.getName();
    /**
     * Null until loadAndBuildFiltersChoices builds it or the filter screen delivers one; later
     * builds are skipped while it is non-null, which keeps the user's selections.
     */
    protected FiltersDocument filtersDocument;
    protected MenuItem filtersMenuItem;
    /**
     * Set to true on every click of the filters item; nothing in this class resets it.
     */
    protected boolean filterMenuClicked;

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    // immediately listen for filters changes
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // listen for filters changes
        NavController navController = NavHostFragment.findNavController(this);
        // The current entry can be null, for example when nothing is on the back stack, and then
        // no result listener is registered. The observer is tied to the view lifecycle, so it is
        // removed when the view is destroyed and re-added on the next onViewCreated.
        NavBackStackEntry last = navController.getCurrentBackStackEntry();
        if (last != null) {
            SavedStateHandle savedStateHandle = last.getSavedStateHandle();
            savedStateHandle.getLiveData(FILTERS_KEY).observe(getViewLifecycleOwner(),
                    filters -> this.filtersDocument = (FiltersDocument)filters);
        }
    }

    /**
     * All four conditions are required because showFilterFragmentEventually and
     * FiltersDocument.generateFilterId both use the nav doc's id, and an empty settings list would
     * give an empty filter screen.
     */
    protected boolean shouldAddFilterMenu() {
        return navDoc != null
                && navDoc.getFilterSettings() != null
                && navDoc.getFilterSettings().size() > 0
                && navDoc.getId() != null;
    }

    protected boolean shouldDisplaySearch() {
        return navDoc != null && navDoc.isSearchable();
    }

    /**
     * The item is stored before the visibility check, so loadAndBuildFiltersChoices can still
     * update it later even when it is hidden here. Its icon is left unchanged while
     * filtersDocument is null.
     */
    protected final void addFiltersMenu(MenuItem filtersMenuItem) {
        if (filtersMenuItem == null)
            return;

        this.filtersMenuItem = filtersMenuItem;

        if (!shouldAddFilterMenu()) {
            filtersMenuItem.setVisible(false);
            return;
        }

        if (filtersDocument!=null) {
            filtersMenuItem.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
            Themer.tintMenuItem(filtersMenuItem, ContrastModeColor.Primary);
        }

        filtersMenuItem.setOnMenuItemClickListener(item -> {
            filterMenuClicked = true;
            showFilterFragmentEventually();
            return true;
        });
    }

    private void showFilterFragmentEventually() {
        // filtersDocument can still be null here if the item is clicked before
        // loadAndBuildFiltersChoices has run, and it is passed on as it stands.
        Bundle args = FilterFragment.filterArgs(navDoc.getId(), filtersDocument);
        args.putBoolean("fullscreen", false); // not fullscreen
        NavController controller = NavHostFragment.findNavController(FilterableNavFragment.this);

        controller.navigate(
                R.id.to_fragment_filter,
                args,
                null,
                null
        );
    }


    /**
     * Builds the document on the first call only, refreshes the menu icon, and then pushes the
     * filters to navView. With skipWhenUnselected true and nothing selected, it returns before
     * navView is touched, so no filtering pass starts.
     */
    protected void loadAndBuildFiltersChoices(final boolean skipWhenUnselected, final List<? extends BaseRowInfo> cellInfos) {
        if (navDoc.getId() == null) return;
        if (navDoc.getFilterSettings() == null) return;

        // build available filtersDocument if not build yet
        if (filtersDocument == null) {
            // Runs only once per fragment instance; later calls reuse the existing document,
            // including one delivered back from the filter screen.
            ArrayList<Filter> availableFilters = renderedFilters(navDoc.getFilterSettings(), cellInfos);

            // initialize filtersDocument
            filtersDocument = new FiltersDocument();
            filtersDocument.setId(FiltersDocument.generateFilterId(navDoc));
            filtersDocument.setAvailableFilters(availableFilters);
        }

        // always set icon considering filtersDocument
        if (filtersMenuItem != null) {
            filtersMenuItem.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
            Themer.tintMenuItem(filtersMenuItem, ContrastModeColor.Primary);
        }

        // check if any filtersDocument selected
        if (skipWhenUnselected && !filtersDocument.hashSelectedFilters()) return;

        // finally set filtersDocument
        if (navView != null) {
            // show loading
            if (filtersDocument.hashSelectedFilters()) {
                // The loading message appears only when some filter is selected, so an unfiltered
                // pass does not flash a spinner.
                navView.showLoading(trHelper.translate("filters.applying_filters"), 0);
            }
            // set filtersDocument
            navView.setFilters(filtersDocument);
        }
    }

    /**
     * Settings marked reset are skipped. Each title is rendered with empty render values. Choices
     * come from the predefined values when there are any, and otherwise from every row. For
     * example, rows giving ["b","A"] and then ["a","b"] add "b", "A" and then "a". A stable
     * case-insensitive sort turns this into ["A","a","b"], because the deduplication is
     * case-sensitive.
     */
    protected ArrayList<Filter> renderedFilters(List<FilterSettings> filterSettings, List<? extends BaseRowInfo> cellInfos) {
        RenderValues renderValues = new RenderValues();
        // The size of filterSettings is only an upper bound, because reset entries add nothing.
        ArrayList<Filter> availableFilters = new ArrayList<>(filterSettings.size());
        for (FilterSettings f : filterSettings) {
            if (f.isReset()) continue;

            Filter filter = new Filter();
            filter.setTitle(MustacheHelper.render(f.getTitleTemplate(), renderValues));
            filter.setCollapsed(f.isCollapsed());
            ArrayList<String> choices = new ArrayList<>();
            if (f.getPredefinedValues().isEmpty()) {
                if (cellInfos != null) {
                    for (BaseRowInfo c : cellInfos) {
                        List<String> filterChoiceValuesForRow = f.getRenderedFilterChoiceValuesForRow(c.renderValues);
                        // This removes only values already collected from earlier rows. Repeats
                        // inside a single row's list stay. The list returned for the row must be
                        // mutable, because it is modified in place.
                        filterChoiceValuesForRow.removeAll(choices); // skip duplicates
                        choices.addAll(filterChoiceValuesForRow);
                    }
                }
            } else {
                choices.addAll(f.getPredefinedValues());
            }
            Collections.sort(choices, String.CASE_INSENSITIVE_ORDER);
            filter.setChoicesName(choices);
            availableFilters.add(filter);
        }
        return availableFilters;
    }
}
