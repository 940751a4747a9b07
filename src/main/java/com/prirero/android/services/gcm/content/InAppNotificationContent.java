/*
 * Jackson fills InAppNotificationData from the JSON keys named in its annotations; absent keys
 * leave fields null.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

/**
 * A push that raises an in-app notification.
 */
public class InAppNotificationContent extends NotificationContent<InAppNotificationContent.InAppNotificationData> {

    public static class InAppNotificationData extends NotificationContent.NotificationData {
        @JsonProperty("notification_name")
        public String notificationName;
        /**
         * Read as untyped JSON, so values arrive as Jackson's plain types: strings, numbers,
         * booleans, maps and lists.
         */
        @JsonProperty("notification_data")
        public HashMap<String, Object> notificationData;

        public String getNotificationName() {
            return notificationName;
        }

        public HashMap<String, Object> getNotificationData() {
            return notificationData;
        }
    }
}
