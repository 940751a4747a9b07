package com.prirero.android.notification.inapp.`data`

/** The text of an in-app notification: its title and body. */
class InAppNotificationContent(val title: String, val body: String)
