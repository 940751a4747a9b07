/*
 * Flags Samsung devices on a fixed set of hardware platforms. The brand is matched
 * case-insensitively and the hardware name after lowercasing.
 */
package shared;

import androidx.camera.core.impl.Quirk;
import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SamsungHardwareQuirk implements Quirk
{
    private static final Set<String> AFFECTED_HARDWARE;
    
    static {
        AFFECTED_HARDWARE = new HashSet<String>(Arrays.asList("samsungexynos7570", "samsungexynos7870", "qcom"));
    }
    
    public static boolean isAffected() {
        return "SAMSUNG".equalsIgnoreCase(Build.BRAND) && SamsungHardwareQuirk.AFFECTED_HARDWARE.contains(Build.HARDWARE.toLowerCase());
    }
}
