/*
 * Camera quirk that reports whether a camera is front-facing on a device whose brand matches one
 * fixed name, compared ignoring case; both conditions must hold.
 */
package o;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

public class CameraQuirks implements Quirk {

    /**
     * Whether the camera is the front-facing camera of a Samsung device.
     */
    public static boolean isSamsungFrontCamera(CameraCharacteristicsCompat characteristics) {
        return (Build.BRAND.equalsIgnoreCase("SAMSUNG")
                && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT);
    }
}
