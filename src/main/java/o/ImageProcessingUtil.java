/*
 * Declares a source of MediaFormat that may fail with InvalidConfigException, with NO_VALUE fixed
 * at -1 through noValue().
 */
package o;

import android.media.MediaFormat;
import androidx.camera.video.internal.encoder.InvalidConfigException;

public interface ImageProcessingUtil {
    int NO_VALUE = noValue();

    static int noValue() {
        return -1;
    }

    MediaFormat getMediaFormat() throws InvalidConfigException;
}
