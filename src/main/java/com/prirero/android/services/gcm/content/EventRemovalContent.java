package com.prirero.android.services.gcm.content;

/**
 * A push telling that the target event was removed.
 */
public class EventRemovalContent extends NotificationContent<NotificationContent.NotificationData> {
}
