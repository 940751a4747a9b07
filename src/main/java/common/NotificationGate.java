/*
 * A static flag; volatile makes a change written on one thread visible to others.
 */
package common;

/**
 * Whether local notifications are held back instead of shown.
 */
public final class NotificationGate {

    public static volatile boolean isBlocked;

    private NotificationGate() {
    }
}
