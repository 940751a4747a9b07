package com.prirero.android.utils.analytics.events

/** The agenda's filter screen closed, with the filters applied (as JSON) or not. */
class AgendaFiltersCloseEvent(listId: String, hasBeenApplied: Boolean, filters: String?) :
    AgendaFiltersEvent("agenda_filters_close_evt", listId, hasBeenApplied, filters)
