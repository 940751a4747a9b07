/*
 * Marks a CameraX quirk that applies only to devices whose brand is Sony and whose model is G3125.
 */
package o;

import androidx.camera.core.impl.Quirk;
import android.os.Build;

public class DeviceQuirks implements Quirk {
    public static boolean isSonyG3125() {
        // Both comparisons ignore case, so "sony" and "g3125" also match.
        return "Sony".equalsIgnoreCase(Build.BRAND) && "G3125".equalsIgnoreCase(Build.MODEL);
    }
}
