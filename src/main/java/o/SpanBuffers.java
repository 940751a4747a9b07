/*
 * Hands out one static Paint, Rect and RectF instead of allocating new ones for each draw.
 */
package o;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/** The paint and rectangles that the markdown spans draw with; spans draw on the main thread, so they share them. */
public final class SpanBuffers {
    /**
     * Every caller gets this same object, so settings a span leaves on it carry into the next
     * span's drawing.
     */
    private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Rect RECT = new Rect();
    private static final RectF RECT_F = new RectF();

    private SpanBuffers() {
    }

    public static Paint paint() {
        return PAINT;
    }

    public static Rect rect() {
        return RECT;
    }

    public static RectF rectF() {
        return RECT_F;
    }
}
