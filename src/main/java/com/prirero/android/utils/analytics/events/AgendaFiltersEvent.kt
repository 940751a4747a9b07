/*
 * Builds an agenda filter analytics event for one list. Its property always carries the list id
 * and gets the applied flag, filters and query only when they are not null.
 */
package com.prirero.android.utils.analytics.events

import o.AgendaFiltersEventProperty

open class AgendaFiltersEvent(
    agendaFilterEventName: String,
    private val listId: String,
    private val hasBeenApplied: Boolean? = null,
    private val filters: String? = null,
    private val query: String? = null,
) : Event(agendaFilterEventName), AnalyticEvent {

    init {
        initProperty()
    }

    private fun initProperty() {
        val agendaFiltersProperty = AgendaFiltersEventProperty(listId)
        setProperty(agendaFiltersProperty)

        // These fields are set after setProperty, on the same object that was already passed to
        // it.
        hasBeenApplied?.let { agendaFiltersProperty.hasBeenApplied = it }
        filters?.let { agendaFiltersProperty.filters = it }
        query?.let { agendaFiltersProperty.query = it }
    }
}
