package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo

import kotlinx.coroutines.flow.FlowCollector

import o.ErrorLogger

internal suspend fun handleCalendarLoadError(collector: FlowCollector<CalendarInfo>, e: Throwable) {
    ErrorLogger.log(e)
}
