/*
 * Builds the filter screen's arguments for a nav doc: its id, plus its remoteDsFilters converted
 * by Jackson into a FiltersDocument, or null when the doc has none. Filters that don't map onto
 * FiltersDocument make convertValue throw.
 */
package com.prirero.android.fragments.paginatedlist.filters

import android.os.Bundle
import com.prirero.android.fragments.FilterFragment
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory

/** The paginated list's filters: the filter screen ([FilterFragment]) over the filters that the doc's data source offers. */
object RemoteFiltersFragment {
    @JvmStatic
    fun newBundle(navDoc: NavDoc): Bundle = FilterFragment.filterArgs(
        navDoc.id,
        navDoc.remoteDsFilters?.let { ObjectMapperFactory.getObjectMapper().convertValue(it, FiltersDocument::class.java) }
    )
}
