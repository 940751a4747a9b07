/*
 * Builds the "nav_filter_evt" event. It replaces the default property with a FilterProperty that
 * records whether the filter is active and whether the drawer is open.
 */
package com.prirero.android.utils.analytics.events;

import common.FilterProperty;

public class FilterEvent extends Event {

    private static final String NAV_FILTER_EVENT = "nav_filter_evt";

    public FilterEvent(boolean isActive, boolean isDrawerOpened) {
        super(NAV_FILTER_EVENT);
        initProperties(isActive, isDrawerOpened);
    }

    private void initProperties(boolean isActive, boolean isDrawerOpened) {
        FilterProperty filterProperty = new FilterProperty();
        filterProperty.setActive(isActive);
        filterProperty.setDrawerOpened(isDrawerOpened);
        super.setProperty(filterProperty);
    }
}
