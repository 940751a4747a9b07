package com.prirero.android.utils.analytics.events

/** A contact that an app script exports to the device's address book. */
class ExportContactEvent : Event("export_contact_evt")
