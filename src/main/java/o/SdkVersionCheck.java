package o;

import androidx.camera.core.impl.Quirk;
import android.os.Build;

public class SdkVersionCheck implements Quirk {

    /**
     * Checks whether the current API level is at most M.
     *
     * @return true if the current API level is at most M
     */
    public static boolean isAtMostApi23() {
        // Inclusive bound: API 23 itself returns true, unlike checks using a strict less-than.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
    }
}
