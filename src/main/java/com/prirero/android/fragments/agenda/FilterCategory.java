/*
 * Plain serializable beans for filter categories and their options. Because they are Serializable,
 * a list of categories can travel through a saved state handle, which is how AgendaNavFragment
 * receives the chosen ones. AgendaNavFragment then keeps only the values of options whose selected
 * flag is set. copy goes down to each option, so selections on the copy and on the original stay
 * apart.
 */
package com.prirero.android.fragments.agenda;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A filter category of the agenda's data source: its label, how its options are shown and the
 * options the user selects.
 */
public class FilterCategory implements Serializable {

    public enum FilterCategoryMode { List, Tags }

    private String label;
    /**
     * A category whose mode is never set shows as List.
     */
    private FilterCategoryMode mode = FilterCategoryMode.List;
    /**
     * May stay null; copy keeps it null rather than empty, and AgendaNavFragment reads null as no
     * options.
     */
    private List<FilterOption> options;

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }

    public FilterCategoryMode getMode() { return mode; }

    public void setMode(FilterCategoryMode mode) { this.mode = mode; }

    public List<FilterOption> getOptions() { return options; }

    public void setOptions(List<FilterOption> options) { this.options = options; }

    /** A copy whose options can be selected without touching this category's. */
    public FilterCategory copy() {
        FilterCategory copy = new FilterCategory();
        copy.label = label;
        copy.mode = mode;
        // A null option list stays null in the copy.
        if (options != null) {
            copy.options = new ArrayList<>();
            for (FilterOption option : options) {
                // Only the option objects are new; their String fields are shared, being
                // immutable.
                copy.options.add(option.copy());
            }
        }
        return copy;
    }

    public static class FilterOption implements Serializable {
        private String label;
        /**
         * When the option is selected, this is what AgendaNavFragment puts in its filters map
         * under the category label.
         */
        private String value;
        private boolean selected;
        private String fontColor;
        private String backgroundColor;

        public String getLabel() { return label; }

        public void setLabel(String label) { this.label = label; }

        public String getValue() { return value; }

        public void setValue(String value) { this.value = value; }

        public boolean isSelected() { return selected; }

        public void setSelected(boolean selected) { this.selected = selected; }

        public String getFontColor() { return fontColor; }

        public void setFontColor(String fontColor) { this.fontColor = fontColor; }

        public String getBackgroundColor() { return backgroundColor; }

        public void setBackgroundColor(String backgroundColor) { this.backgroundColor = backgroundColor; }

        /**
         * Package-private, used by FilterCategory.copy; copies all five fields, including the
         * selected flag.
         */
        FilterOption copy() {
            FilterOption copy = new FilterOption();
            copy.label = label;
            copy.value = value;
            copy.selected = selected;
            copy.fontColor = fontColor;
            copy.backgroundColor = backgroundColor;
            return copy;
        }
    }
}
