/*
 * Immutable value holding a notification id, the notification to post and a foreground service
 * type, with equals and hashCode both covering all three fields.
 */
package o;

import android.app.Notification;

/**
 * A notification id, a notification and a foreground service type.
 */
public final class ForegroundInfo {
    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    public ForegroundInfo(
            int notificationId,
            Notification notification,
            int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ForegroundInfo that = (ForegroundInfo) o;

        if (notificationId != that.notificationId) return false;
        if (foregroundServiceType != that.foregroundServiceType) return false;
        // The notification is dereferenced without a null check, so a null notification makes
        // equals and hashCode throw NullPointerException.
        return notification.equals(that.notification);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: with id 1 and type 2 this gives 31*1+2 = 33, then
        // 33*31 = 1023 plus the notification's hash.
        int result = notificationId;
        result = 31 * result + foregroundServiceType;
        result = 31 * result + notification.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ForegroundInfo{" +
                "mNotificationId=" + notificationId +
                ", mForegroundServiceType=" + foregroundServiceType +
                ", mNotification=" + notification +
                '}';
    }
}
