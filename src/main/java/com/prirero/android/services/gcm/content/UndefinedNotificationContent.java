package com.prirero.android.services.gcm.content;

/**
 * A push whose notification type the app doesn't know.
 */
public class UndefinedNotificationContent extends NotificationContent<NotificationContent.NotificationData> {
}
