/*
 * Draws a downward chevron with round-capped strokes as a Drawable. One anti-aliased stroke Paint
 * is set up in the constructor and shared by draw, setAlpha and setColorFilter, so alpha and
 * filter changes apply to the next draw.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The expander of a row: a downward chevron across the bounds, in the given color (gray when null).
 */
public final class ExpanderDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExpanderDrawable(Integer color) {
        // A null color falls back to Color.DKGRAY.
        paint.setColor(color != null ? color : Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        // With empty bounds, as before setBounds is called, the whole canvas is used instead.
        Rect b = getBounds().isEmpty() ? new Rect(0, 0, canvas.getWidth(), canvas.getHeight()) : getBounds();
        // Stroke width scales with height: a box 40px high gets a 4px line.
        paint.setStrokeWidth(b.height() / 10f);
        // The chevron spans the middle third vertically: for bounds 90px high starting at 0, top
        // is 30 and bottom is 60.
        float top = b.top + b.height() / 3f;
        float bottom = b.bottom - b.height() / 3f;
        // Horizontally each arm runs between a quarter of the width in from its side and the
        // center, meeting at the bottom point.
        canvas.drawLine(b.left + b.width() / 4f, top, b.centerX(), bottom, paint);
        canvas.drawLine(b.centerX(), bottom, b.right - b.width() / 4f, top, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent, since the stroke leaves most of the bounds clear.
        return PixelFormat.TRANSLUCENT;
    }
}
