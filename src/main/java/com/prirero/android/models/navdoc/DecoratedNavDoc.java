/*
 * Adds a search term, an index key and a decoration to a searchable, filterable nav doc that shows
 * decorated list sections. The decoration is kept as the raw JSON string and turned into a
 * NavFragment.DecorationType on each read, while the setter writes it back as that enum's string
 * form.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.fragments.NavFragment;

/**
 * Model class describing a NavDoc that should display sections of decorated list view
 */
public class DecoratedNavDoc extends SearchableAndFilterableNavDoc {

    @JsonProperty("search_term")
    private String searchTerm;

    @JsonProperty("index_key")
    private String indexKey;

    @JsonProperty("decoration")
    private String decoration;

    private static final long serialVersionUID = 3913178558955447769L;

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getIndexKey() {
        return indexKey;
    }

    /**
     * Converts the stored string on every call, so fromString decides the result for a null or
     * unknown value.
     */
    public NavFragment.DecorationType getDecorationType() {
        return NavFragment.DecorationType.fromString(decoration);
    }

    /**
     * Passing null throws NullPointerException at toString.
     */
    public void setDecorationType(NavFragment.DecorationType decorationType) {
        this.decoration = decorationType.toString();
    }
}
