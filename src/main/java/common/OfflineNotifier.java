/*
 * A static flag with a getter and setter; it starts false, and volatile makes each write visible
 * to readers on other threads.
 */
package common;

/**
 * Whether the app is showing its offline notice, i.e. whether the connection was lost.
 */
public final class OfflineNotifier {

    private static volatile boolean isOfflineNotifying;

    private OfflineNotifier() {
    }

    public static boolean getIsOfflineNotifying() {
        return isOfflineNotifying;
    }

    public static void setIsOfflineNotifying(boolean offlineNotifying) {
        isOfflineNotifying = offlineNotifying;
    }
}
