/*
 * Builds the "nav_search_evt" event. It replaces the default property with a SearchProperty that
 * records whether the search returned results.
 */
package com.prirero.android.utils.analytics.events;

import common.SearchProperty;

public class SearchEvent extends Event {

    private static final String NAV_SEARCH_EVENT = "nav_search_evt";

    public SearchEvent(boolean hasSearchResult) {
        super(NAV_SEARCH_EVENT);
        initProperties(hasSearchResult);
    }

    private void initProperties(boolean hasSearchResult) {
        SearchProperty property = new SearchProperty();
        property.setHasSearchResult(hasSearchResult);
        super.setProperty(property);
    }
}
