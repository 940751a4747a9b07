/*
 * Provides a file cache that stores nothing and never finds an entry, together with an image
 * header parser that detects no image type and reports only the orientation attribute read from a
 * stream.
 */
package o;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CPUVitalReader implements isAttached {
    @Override
    public final void put(waitForLoader key, Writer writer) {
    }

    @Override
    public final File get(waitForLoader key) {
        // Every lookup misses, so callers always go on without a cached file.
        return null;
    }

    public static final class OrientationHeaderParser implements ImageHeaderParser {
        @Override
        public final ImageHeaderParser.ImageType RemoteActionCompatParcelizer(InputStream inputStream) {
            // The type is never detected, whether the input is a stream or a buffer.
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        @Override
        public final ImageHeaderParser.ImageType write(ByteBuffer byteBuffer) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        @Override
        public final int IconCompatParcelizer(InputStream inputStream, ArrayPool arrayPool) throws IOException {
            // Reads the Orientation attribute, with 1 as the default when it is absent.
            int orientation = new ByteStreamReader(inputStream).getAttributeInt("Orientation", 1);
            // a stored value of 0 is reported as -1
            if (orientation == 0) {
                return -1;
            }
            return orientation;
        }
    }
}
