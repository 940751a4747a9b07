/*
 * Describes a sequence of bitmap frames with fixed size, a raw buffer, a frame count and a current
 * position that advance and reset move.
 */
package o;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface FrameSource {
    int getWidth();

    int getHeight();

    ByteBuffer getBuffer();

    int getFrameCount();

    int getCurrentFrame();

    Bitmap getNextFrame();

    void setConfig(Bitmap.Config config);

    void advance();

    void reset();

    /**
     * Supplies and takes back bitmaps and byte and int arrays for implementations.
     */
    interface Bitmaps {
        Bitmap createBitmap(int width, int height, Bitmap.Config config);

        void recycle(Bitmap bitmap);

        byte[] getBytes(int size);

        void setBytes(byte[] bytes);

        int[] getPixels(int size);

        void fillPixels(int[] pixels);
    }
}
