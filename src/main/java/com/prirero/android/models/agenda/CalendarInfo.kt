/*
 * Both lists start empty rather than null, so an unfilled calendar reads as having no days.
 */
package com.prirero.android.models.agenda

/**
 * The agenda's calendar as its data source gives it: the days shown and, for each, the first page
 * of its sessions.
 */
class CalendarInfo {
    var days: List<String> = emptyList()
    var indices: List<Map<String, Any>> = emptyList()
}
