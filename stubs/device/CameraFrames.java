// Stand-in for the device camera (a device can't be had here): hands out frames taken from an image that is put in front of it.
package device;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public final class CameraFrames {
    @Nullable private static volatile Bitmap image;

    private CameraFrames() {
    }

    /** Puts an image in front of the camera; null takes it away. */
    public static void show(@Nullable Bitmap bitmap) {
        image = bitmap;
    }

    /** The current frame, or null while the camera sees nothing. */
    @Nullable
    public static Bitmap nextFrame() {
        Bitmap current = image;
        return current == null ? null : current.copy(Bitmap.Config.ARGB_8888, false);
    }
}
