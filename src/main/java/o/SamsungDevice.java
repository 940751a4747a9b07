/*
 * A camera quirk for Samsung-branded devices below API 29, with the brand matched
 * case-insensitively.
 */
package o;

import androidx.camera.core.impl.Quirk;
import android.os.Build;

public class SamsungDevice implements Quirk {
    public static boolean appliesToDevice() {
        return "Samsung".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT < 29;
    }
}
