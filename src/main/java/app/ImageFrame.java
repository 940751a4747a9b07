/*
 * Closeable wrapper around one camera image, exposing its planes, size, format and frame metadata.
 */
package app;

import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;

import java.nio.ByteBuffer;

public interface ImageFrame extends AutoCloseable {

    public interface Plane {
        ByteBuffer getBuffer();

        int getPixelStride();

        int getRowStride();
    }

    Image getImage();

    void setRect(Rect rect);

    int getFormat();

    Plane[] getPlanes();

    ImageInfo getFrameInfo();

    /**
     * Redeclaring close without a throws clause drops AutoCloseable's checked Exception, so
     * callers need no catch.
     */
    @Override
    void close();

    int getHeight();

    int getWidth();
}
