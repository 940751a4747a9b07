/*
 * Handles row clicks by running the fragment's navigation event specs with the clicked row's
 * render values.
 */
package com.prirero.android.fragments.paginatedlist

import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

import o.RowAdapter.RowClickListener

internal class RowClickHandler(
    private val fragment: PaginatedListNavFrg
) : RowClickListener {
    override fun onRowClick(info: BaseRowInfo?) {
        // A null row info is ignored, so no events run.
        val validInfo = info ?: return
        val decoratedNavDoc = fragment.navDoc as DecoratedNavDoc
        fragment.executeEvents(decoratedNavDoc.navEventSpecs, validInfo.renderValues)
    }
}
