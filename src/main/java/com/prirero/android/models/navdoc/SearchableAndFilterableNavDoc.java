/*
 * A searchable, filterable list's settings as read from its payload. Flags default to false and
 * every other field to null when its key is absent, so callers must check getFilterSettings and
 * both placeholders before use.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.NoDataPlaceholder;

import java.util.List;

/**
 * A list nav doc that the user can search, through its search template, and filter, through its
 * filter settings.
 */
public class SearchableAndFilterableNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 2716495364873265310L;

    @JsonProperty("searchable")
    private boolean searchable;

    @JsonProperty("search_template")
    private String searchTemplate;

    @JsonProperty("filters")
    private List<FilterSettings> filterSettings;

    @JsonProperty("header_filter")
    private boolean headerFilter;

    /**
     * Each placeholder comes from its own key and may be set independently of the other.
     */
    @JsonProperty("nothing_found")
    private NoDataPlaceholder nothingFoundPlaceholder;

    @JsonProperty("nothing_match")
    private NoDataPlaceholder nothingMatchPlaceholder;

    public boolean isSearchable() {
        return searchable;
    }

    public String getSearchTemplate() {
        return searchTemplate;
    }

    public List<FilterSettings> getFilterSettings() {
        return filterSettings;
    }

    /**
     * The getter for this flag is named showHeaderFilter rather than using an is prefix.
     */
    public boolean showHeaderFilter() {
        return headerFilter;
    }

    public NoDataPlaceholder getNothingFoundPlaceholder() {
        return nothingFoundPlaceholder;
    }

    public NoDataPlaceholder getNothingMatchPlaceholder() {
        return nothingMatchPlaceholder;
    }
}
