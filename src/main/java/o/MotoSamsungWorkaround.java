/*
 * Camera quirk flag that is true only on three brand and model pairs, matched case-insensitively
 * against Build.BRAND and Build.MODEL.
 */
package o;

import androidx.camera.core.impl.Quirk;
import android.os.Build;

public final class MotoSamsungWorkaround implements Quirk {
    /**
     * Both the brand and the model of a pair must match; a brand match alone is not enough.
     */
    public static boolean isAffectedDevice() {
        return ("motorola".equalsIgnoreCase(Build.BRAND) && "MotoG3".equalsIgnoreCase(Build.MODEL)) ||
                ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-G532F".equalsIgnoreCase(Build.MODEL)) ||
                ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-J700F".equalsIgnoreCase(Build.MODEL));
    }
}
