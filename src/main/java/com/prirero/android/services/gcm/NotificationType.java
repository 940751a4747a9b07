/*
 * Maps notification_type strings to constants, with UNDEFINED as the fallback for anything
 * unrecognized.
 */
package com.prirero.android.services.gcm;

import java.util.Objects;

public enum NotificationType {
    EVEN_REMOVAL("event_removal"),
    LIVE_APP_SCRIPT("live_app_script"),
    DISPLAY_NOTIFICATION("display_notification"),
    IN_APP_NOTIFICATION("in_app_notification"),
    /**
     * Its value is null, so fromValue(null) matches here through Objects.equals, while an unknown
     * string falls out of the loop to the same constant.
     */
    UNDEFINED(null);

    private final String value;

    NotificationType(String value) {
        this.value = value;
    }

    public static NotificationType fromValue(final String value) {
        for (final NotificationType i : values()) {
            if (Objects.equals(i.value, value)) {
                return i;
            }
        }
        return UNDEFINED;
    }
}
