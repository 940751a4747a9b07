package com.prirero.android.utils.analytics.events

/** An entry that an app script exports to the device's calendar. */
class ExportCalendarEvent : Event("export_calendar_evt")
