/*
 * Logs a calendar-loading error through AppLogger and emits nothing to the collector, so it
 * receives no replacement value.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo

import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger


internal suspend fun handleCalendarLoadError(collector: FlowCollector<CalendarInfo>, e: Throwable) {
    AppLogger.error(e)
}
