/*
 * Holds the layout settings for a screen of blocks, read from JSON through Jackson's snake_case
 * keys: column counts per orientation, list padding and divider, an optional parallax header
 * image, search and pull-to-refresh switches and a data source for filters. The getters only read
 * the mapped fields and there are no setters, so values are fixed once parsing is done. Three
 * nested Serializable classes model the padding, divider and header objects.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;

import java.io.Serializable;

/**
 * Model class describing a NavDoc that has blocks to be displayed
 */
public class BlocksListNavDoc extends NavDoc {

    /**
     * Stays at one column when "columns_portrait" is missing, and "columns_landscape" below works
     * the same way.
     */
    @JsonProperty("columns_portrait")
    private int portraitColumnCount = 1;

    @JsonProperty("columns_landscape")
    private int landscapeColumnCount = 1;

    /**
     * Defaults to true, so a landscape layout counts as thin unless the JSON sends false.
     */
    @JsonProperty("columns_landscape_thin")
    private boolean landscapeColumnThin = true;

    /**
     * Starts as a zero-padding instance, so getListPadding returns a non-null value whenever the
     * key is absent.
     */
    @JsonProperty("list_padding")
    private ListPadding listPadding = new ListPadding();

    /**
     * Has no default, so it is null when the key is absent and callers must check before reading
     * the image URL.
     */
    @JsonProperty("parallax_header")
    private ParallaxHeader parallaxHeader;

    @JsonProperty("searchable")
    private boolean searchable;

    @JsonProperty("search_term")
    private String searchTerm;

    /**
     * Null when "filters_ds" is absent.
     */
    @JsonProperty("filters_ds")
    private DataSource filtersDs;

    /**
     * Pull to refresh is on unless the JSON sends false.
     */
    @JsonProperty("pull_to_refresh")
    private boolean pullToRefreshEnabled = true;

    /**
     * Unlike listPadding, this has no default instance and stays null when the key is absent.
     */
    @JsonProperty("list_divider")
    private ListDivider listDivider;

    private static final long serialVersionUID = -4101329264177276562L;

    public boolean isSearchable() {
        return searchable;
    }

    public DataSource getFiltersDs() {
        return filtersDs;
    }

    public String getSearchTerm() {
        return searchTerm;
  	}

    public ParallaxHeader getParallaxHeader() {
        return parallaxHeader;
  	}

    public boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    public int getPortraitColumnCount() {
        return portraitColumnCount;
    }

    public int getLandscapeColumnCount() {
        return landscapeColumnCount;
    }

    public boolean isLandscapeColumnThin() {
        return landscapeColumnThin;
    }

    public ListPadding getListPadding() {
        return listPadding;
    }

    public ListDivider getListDivider() { return listDivider; }

    /**
     * Both padding values default to 0 when their keys are missing.
     */
    public static class ListPadding implements Serializable {

        private static final long serialVersionUID = -2758423318775794755L;

        @JsonProperty("horizontal")
        private int horizontal = 0;

        @JsonProperty("vertical")
        private int vertical = 0;

        public int getHorizontal() {
            return horizontal;
        }

        public int getVertical() {
            return vertical;
        }
    }

    /**
     * The type string is compared by callers against TYPE_LINE or TYPE_SPACE, and size is 0 when
     * absent.
     */
    public static class ListDivider implements Serializable {

        private static final long serialVersionUID = 2696744750146072316L;

        /**
         * These constants name the expected "type" values, but nothing here checks the field, so
         * any other string passes through getType unchanged.
         */
        public static final String TYPE_LINE = "line";
        public static final String TYPE_SPACE = "space";

        @JsonProperty("type")
        private String type;

        @JsonProperty("color")
        private String color;

        @JsonProperty("size")
        private int size;

        public String getType() {
            return type;
        }

        public int getSize() {
            return size;
        }

        public String getColor() {
            return color;
        }
    }

    public static class ParallaxHeader implements Serializable {

        private static final long serialVersionUID = 2905129598759156752L;

        @JsonProperty("image_url")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

    }
}
