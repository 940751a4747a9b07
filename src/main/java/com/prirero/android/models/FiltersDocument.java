/*
 * Keeps one list screen's filter state in Serializable form: the filters, the choice indexes
 * picked per filter, and an id derived from the screen's nav doc by generateFilterId. The
 * selection map has no setter and is handed out as the field itself, so callers change selections
 * through getSelectedFilterChoices and reset them with clearSelectedFilters.
 */
package com.prirero.android.models;

import com.prirero.android.patched.ArrayMap;

import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The filters of one list screen and the choices selected in each: selected choices are kept by
 * filter index, as indexes into that filter's choice names.
 */
public class FiltersDocument implements Serializable {

    private static final long serialVersionUID = -4700514931519383270L;

    private String id;
    private ArrayList<Filter> availableFilters = new ArrayList<>();
    private ArrayMap<Integer, HashSet<Integer>> selectedFilterChoices = new ArrayMap<>();

    /**
     * For a nav doc whose id is "agenda" this returns "filters_agenda"; a null id gives
     * "filters_null" by Java string concatenation.
     */
    public static String generateFilterId(NavDoc navDoc) {
        return "filters_" + navDoc.getId();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<Filter> getAvailableFilters() {
        return availableFilters;
    }

    public void setAvailableFilters(ArrayList<Filter> availableFilters) {
        this.availableFilters = availableFilters;
    }

    public ArrayMap<Integer, HashSet<Integer>> getSelectedFilterChoices() {
        return selectedFilterChoices;
    }

    /**
     * True once any filter has at least one choice; an empty map, or one whose sets are all empty,
     * gives false.
     */
    public boolean hashSelectedFilters() {
        for (HashSet<Integer> choices : selectedFilterChoices.values()) {
            if (!choices.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops every selection but leaves the available filters as they are.
     */
    public void clearSelectedFilters() {
        selectedFilterChoices.clear();
    }
}
