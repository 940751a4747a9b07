/*
 * Reports one FilterResult, so a listener can tell a search that found nothing from filters that
 * left nothing.
 */
package com.prirero.android.adapters.listviews;

/**
 * Told by a filterable adapter how many rows its search and filters left.
 */
public interface FilteringFinishedListener {

    enum FilterResult {
        ALL_MATCH_FILTERS, SOME_ROWS_MATCH, NOTHING_MATCH_FILTERS, NOTHING_MATCH_SEARCH
    }

    void onFilteringFinished(FilterResult filterResult);
}
