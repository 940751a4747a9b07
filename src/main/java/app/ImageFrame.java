package app;

import android.graphics.Rect;
import android.media.Image;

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

    FrameInfo getFrameInfo();

    @Override
    void close();

    int getHeight();

    int getWidth();
}
