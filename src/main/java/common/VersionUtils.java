/*
 * isOreoOrLater is true on API level 26 and above, checked against the running device's SDK_INT.
 */
package common;

import android.os.Build;

public final class VersionUtils {

    private VersionUtils() {
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
