/*
 * Filters and searches the rows of a list adapter whose navigation document supports both. The
 * inner ModelFilter holds the selected filter choices and the search text. performFiltering starts
 * from the adapter's original rows, narrows them by each filter that has selections, then keeps
 * the rows whose rendered search template contains the lowercased query. publishResults replaces
 * the shown rows with that list and tells the listener whether all, some or none matched, using
 * flags that the filtering step sets. The search template is stored on the outer adapter and read
 * at filtering time.
 */
package com.prirero.android.adapters.listviews;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Filter;

import androidx.annotation.Nullable;

import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.patched.ArrayMap;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import o.MustacheHelper;

public class FilterableModelAdapter <ND extends SearchableAndFilterableNavDoc> extends BaseModelAdapter<ND> {
    protected static final String  TAG           = FilterableModelAdapter.class.getSimpleName();

    /**
     * Created lazily by getFilter and reused afterwards, so its selected filters and search text
     * persist between filtering runs.
     */
    protected FilterableModelAdapter<ND>.ModelFilter     modelFilter;
    /**
     * Mustache template rendered for each row during a search; it is written through
     * ModelFilter.setSearchTemplate, not by the adapter itself.
     */
    protected String                    searchTemplate;

    public FilterableModelAdapter(@Nullable FilteringFinishedListener listener, Context context, ND nd) {
        super(listener, context, nd);
    }

    public FilterableModelAdapter(Context context, ND nd) {
        super(context, nd);
    }

    public FilterableModelAdapter(@Nullable FilteringFinishedListener listener, Context applicationContext, ND nd, List<BaseRowInfo> modelList) {
        super(listener, applicationContext, nd, modelList);
    }

    public FilterableModelAdapter(Context applicationContext, ND nd, List<BaseRowInfo> modelList) {
        super(applicationContext, nd, modelList);
    }

    @Override
    public FilterableModelAdapter<ND>.ModelFilter getFilter(){
        // The filter keeps the listener object it receives here, so replacing the adapter's
        // listener later does not reach an already created filter.
        if(modelFilter == null){
            modelFilter = new ModelFilter(getFilteringFinishedListener());
        }
        return modelFilter;
    }

    @SuppressWarnings("unchecked")
    public void resetSearch(){
        // The filter is created only by getFilter(), so it is obtained through getFilter() here
        // in case it does not exist yet.
        getFilter().setSearchText(null);
        // Only the search text is cleared, so filtering still applies any selected filters and the
        // list shows the filtered rows rather than every row.
        modelFilter.filter(null);
        notifyDataSetChanged();
    }

    public class ModelFilter extends Filter {

        protected FiltersDocument selectedFilters;
        protected FilteringFinishedListener filteringFinishedListener;
        /**
         * Set while filtering when the selected filters leave no rows;
         * notifyOnFilteringFinishedListeners reads it and then clears it.
         */
        protected boolean nothingAfterFiltering;
        /**
         * Set while filtering when the search leaves no rows; cleared together with
         * nothingAfterFiltering after each notification.
         */
        protected boolean nothingAfterSearch;
        /**
         * The query that performFiltering uses; the constraint passed to filter() is not
         * consulted.
         */
        protected String searchText;

        public ModelFilter(FilteringFinishedListener filteringFinishedListener){
            this.filteringFinishedListener = filteringFinishedListener;
        }

        public void setSelectedFilters(final FiltersDocument selectedFilters){
            this.selectedFilters = selectedFilters;
        }

        public void setSearchTemplate(String template){
            FilterableModelAdapter.this.searchTemplate = template;
        }

        public void setSearchText(String searchText) {
            this.searchText = searchText;
        }

        protected void notifyOnFilteringFinishedListeners(int resultSize){

            if(filteringFinishedListener != null){
                // For example, with 10 original rows: 10 results give ALL_MATCH_FILTERS, 4 give
                // SOME_ROWS_MATCH, and 0 give NOTHING_MATCH_FILTERS if the filters had already
                // emptied the list, otherwise NOTHING_MATCH_SEARCH. With 0 original rows, 0
                // results count as ALL_MATCH_FILTERS.
                FilteringFinishedListener.FilterResult result = resultSize == getOriginalValues().size() ?
                        FilteringFinishedListener.FilterResult.ALL_MATCH_FILTERS :
                        resultSize != 0 ? FilteringFinishedListener.FilterResult.SOME_ROWS_MATCH :
                                nothingAfterFiltering ? FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS : FilteringFinishedListener.FilterResult.NOTHING_MATCH_SEARCH;
                filteringFinishedListener.onFilteringFinished(result);
                // Reset so the next filtering run starts without the previous run's outcome.
                nothingAfterFiltering = false;
                nothingAfterSearch = false;
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final FilterResults results = new FilterResults();

            List<BaseRowInfo> values = getOriginalValues();

            // Filters are applied only when some choice is selected; otherwise every original row
            // goes on to the search step.
            if(selectedFilters != null && selectedFilters.hashSelectedFilters()){
                values = applyFilters(values, selectedFilters,
                        ((SearchableAndFilterableNavDoc)navDocument).getFilterSettings());
            }

            // A null or empty search text skips the search and publishes the filtered rows as they
            // are.
            results.values = !TextUtils.isEmpty(searchText) ?
                    applySearch(values, searchText, searchTemplate) : values;

            return results;
        }

        public List<BaseRowInfo> applyFilters(List<BaseRowInfo> values, FiltersDocument selectedFilters,
                                              List<FilterSettings> filterSettingsList) {
            List<BaseRowInfo> filtered = filterValues(values, selectedFilters, filterSettingsList);
            if(filtered.isEmpty()) nothingAfterFiltering = true;

            return filtered;
        }

        protected List<BaseRowInfo> applySearch(List<BaseRowInfo> values, String searchParams, final String template){
            List<BaseRowInfo> filteredContent = searchValues(values, searchParams, template);
            if(filteredContent.isEmpty()) nothingAfterSearch = true;
            return filteredContent;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shown rows are always cleared, so a null result leaves the list empty and no
            // listener is notified.
            clear();

            if(results.values != null) {
                List<BaseRowInfo> resultsList = (List<BaseRowInfo>) results.values;
                addAllToShow(resultsList);
                notifyOnFilteringFinishedListeners(resultsList.size());
            }

            notifyDataSetChanged();
        }

        protected boolean match(RenderValues renderValues, String searchParams, final String template) {
            // Each row's template is rendered with its values and lowercased; searchValues has
            // already lowercased the query, so the match ignores case.
            final String row = MustacheHelper.render(template, renderValues).toLowerCase();

            // Turns the query into the same escaped form as the rendered text, for example "a & b"
            // into "a &amp; b"; an existing "&amp;" is left alone.
            searchParams = replaceSpecialCharacters(searchParams);

            // A plain substring test: the query "ann" matches a row rendered as "joanna".
            return row.contains(searchParams);
        }

        private String replaceSpecialCharacters(String searchParams) {
            // escape bare ampersands so the query matches HTML-escaped rendered text
            return searchParams.replaceAll("&(?!amp;)", "&amp;");
        }

        protected boolean isInSelectedChoices(ArrayList<String> selectedChoices, String valueToCompare) {
            // A value holding several choices separated by "|" matches if any part is selected;
            // for example "red|blue" matches when the selected choices contain "blue".
            final List<String> list = valueToCompare.contains("|") ? Arrays.asList(valueToCompare.split("\\|")) : Collections.singletonList(valueToCompare);

            for(String part : list) {
                if(selectedChoices.contains(part)) {
                    return true;
                }
            }

            return false;
        }

        protected List<BaseRowInfo> searchValues(List<BaseRowInfo> values, String searchParams, final String template) {
            final List<BaseRowInfo> results = new ArrayList<>();
            // The query is lowercased once here rather than once for every row.
            final String searchTermLowerCase = searchParams.toLowerCase();

            BaseRowInfo rowInfo;

            for (int i = 0; i < values.size(); i++) {
                rowInfo = values.get(i);

                if(match(rowInfo.renderValues, searchTermLowerCase, template)){
                    results.add(rowInfo);
                }
            }

            return results;
        }

        protected List<BaseRowInfo> filterValues(List<BaseRowInfo> values, FiltersDocument filtersDocument, List<FilterSettings> filterSettings) {
            final ArrayList<com.prirero.android.models.Filter> availableFilters = filtersDocument.getAvailableFilters();
            final ArrayMap<Integer, HashSet<Integer>> selectedFilters = filtersDocument.getSelectedFilterChoices();

            // When any of the filter inputs is missing or empty, the rows are returned unchanged.
            if(availableFilters == null
                || availableFilters.isEmpty()
                || selectedFilters == null
                || selectedFilters.isEmpty()
                || filterSettings == null
                || filterSettings.isEmpty()){
                return values;
            }

            // A copy is narrowed so that the list passed in is never changed by the removals
            // below.
            final List<BaseRowInfo> results = new ArrayList<>(values);

            // Each filter removes rows in turn, so a row must pass every filter that has
            // selections, while within one filter a single matching choice is enough.
            for(Integer idx : selectedFilters.keySet()){
                final HashSet<Integer> selectedChoicesIds = selectedFilters.get(idx);

                if(selectedChoicesIds.isEmpty()) continue;

                // The map key is the filter's position in availableFilters, and each selected
                // choice id is a position in that filter's choice names.
                final com.prirero.android.models.Filter filter = availableFilters.get(idx);
                final List<String> availableChoiceValues = filter.getChoicesName();
                final ArrayList<String> selectedChoiceValues = new ArrayList<>(selectedChoicesIds.size());

                for(Integer choiceId : selectedChoicesIds){
                    selectedChoiceValues.add(availableChoiceValues.get(choiceId));
                }

                // The same position is used to look up the row-value settings, so filterSettings
                // must line up with availableFilters.
                final FilterSettings filterSetting = filterSettings.get(idx);
                Iterator<BaseRowInfo> iterator = results.iterator();

                while (iterator.hasNext()) {
                    final ArrayList<String> rowRenderValues = filterSetting.getRenderedFilterChoiceValuesForRow(iterator.next().renderValues);
                    // The row stays only if one of its rendered values is a selected choice name;
                    // for example, values [red] against a selection [red, blue] keep the row,
                    // while [green] removes it.
                    rowRenderValues.retainAll(selectedChoiceValues);
                    if (rowRenderValues.isEmpty()) {
                        iterator.remove();
                    }
                }
            }

            return results;
        }
    }
}
