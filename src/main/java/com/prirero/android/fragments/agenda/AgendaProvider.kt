/*
 * Lets the agenda's day pages read shared state from their host without knowing its type;
 * AgendaNavFragment implements it and passes itself to the pager adapter.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.navdoc.AgendaNavDoc

/**
 * The agenda that its day pages read: its nav doc (the sessions' data source), the search text and
 * filters that narrow the sessions, and its days with the first page of each.
 */
interface AgendaProvider {
    val agendaNavDoc: AgendaNavDoc
    val searchText: String?
    val filters: Map<String, Any>?
    val calendarIndices: List<Map<String, Any>>
    val numberOfDays: Int
    val days: List<String>
}
