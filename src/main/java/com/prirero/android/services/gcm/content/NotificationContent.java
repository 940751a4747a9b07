/*
 * Models a notification payload that Jackson deserializes polymorphically: the notification_type
 * property picks the subclass by name, and a missing or unlisted name falls back to
 * UndefinedNotificationContent. Because the type id is visible, the same property also reaches
 * setNotificationTypePersistent, which stores it as a NotificationType through fromValue.
 * Auto-detection of fields, getters and is-getters is off, so only annotated members are mapped,
 * and data takes the type each subclass binds to D.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.NotificationType;

@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE
)

@JsonSubTypes({
        // These names match the NotificationType values, so for each listed type the chosen
        // subclass and the stored notificationType agree.
        @JsonSubTypes.Type(name = "event_removal", value = EventRemovalContent.class),
        @JsonSubTypes.Type(name = "live_app_script", value = LiveAppScriptContent.class),
        @JsonSubTypes.Type(name = "display_notification", value = DisplayMessageContent.class),
        @JsonSubTypes.Type(name = "in_app_notification", value = InAppNotificationContent.class)
})

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY,
        property = NotificationContent.NOTIFICATION_TYPE_PROPERTY_NAME, visible = true,
        defaultImpl = UndefinedNotificationContent.class)
public class NotificationContent<D extends NotificationContent.NotificationData> extends TargetEventInfo {

    public static final String NOTIFICATION_TYPE_PROPERTY_NAME = "notification_type";

    // Package-private, so classes in this package can set these fields directly without going
    // through Jackson.
    NotificationType notificationType;
    D data;

    @JsonIgnore
    public NotificationType getNotificationType() {
        return notificationType;
    }

    // Receives the raw type string; an unknown or null string becomes NotificationType.UNDEFINED.
    @JsonProperty(NOTIFICATION_TYPE_PROPERTY_NAME)
    void setNotificationTypePersistent(String im) {
        this.notificationType = NotificationType.fromValue(im);
    }

    public D getData() {
        return data;
    }

    @JsonProperty("data")
    void setData(D data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NotificationContent{" +
                "notificationType=" + notificationType +
                ", data=" + data +
                ", eventId=" + getEventId() +
                ", personId=" + getPersonId() +
                '}';
    }

    public static class NotificationData {
        @Override
        public String toString() {
            return "NotificationData{}";
        }
    }

}
