/*
 * A camera quirk that applies on API 22 and below, or on either listed model at any API level.
 */
package o;

import androidx.camera.core.impl.Quirk;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

public class LegacyDeviceCheck implements Quirk {
    private static final List<String> UNSUPPORTED_MODELS = Arrays.asList("SM-N9208", "SM-G920V");

    public static boolean appliesToDevice() {
        // The model is upper-cased before the lookup, so a lower-case model string still matches
        // the list.
        return Build.VERSION.SDK_INT <= 22 || UNSUPPORTED_MODELS.contains(Build.MODEL.toUpperCase());
    }
}
