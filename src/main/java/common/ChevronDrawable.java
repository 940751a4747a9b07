/*
 * Renders a stroked two-line arrow tip in a single colour, with its thickness and proportions
 * following the canvas height; alpha and colour filters are accepted but ignored.
 */
package common;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * Draws a right-pointing chevron stretched over the whole canvas.
 */
public final class ChevronDrawable
        extends Drawable {
    /**
     * Default colour as a packed ARGB int, kept when no colour is given.
     */
    private int color = -12303292;

    public ChevronDrawable()
    {
    }

    /**
     * A null colour leaves the default in place.
     */
    public ChevronDrawable(Integer paramInteger)
    {
        if (paramInteger != null) {
            this.color = paramInteger.intValue();
        }
    }

    public final void draw(Canvas paramCanvas)
    {
        // Bounds are reset to the full canvas on every draw, so any bounds set by a caller are
        // overwritten.
        setBounds(0, 0, paramCanvas.getWidth(), paramCanvas.getHeight());
        paramCanvas.drawColor(0);
        Paint localPaint = new Paint();
        localPaint.setColor(this.color);
        localPaint.setAntiAlias(true);
        localPaint.setStyle(Paint.Style.STROKE);
        // Example: a canvas 40px tall and 20px wide gives stroke 4 and offset 1, so the lines run
        // from (0,0) to (10,21) and from (10,19) to (0,40). Integer division makes heights under
        // 10 give stroke 0, which Paint draws as a hairline.
        int strokeWidth = getBounds().height() / 10;
        localPaint.setStrokeWidth(strokeWidth);
        float centerX = getBounds().centerX();
        int centerY = getBounds().centerY();
        int offset = strokeWidth / 4;
        paramCanvas.drawLine(0.0F, 0.0F, centerX, centerY + offset, localPaint);
        paramCanvas.drawLine(getBounds().centerX(), getBounds().centerY() - offset, 0.0F, getBounds().height(), localPaint);
    }

    public final int getOpacity()
    {
        return 0;
    }

    public final void setAlpha(int paramInt) {}

    public final void setColorFilter(ColorFilter paramColorFilter) {}
}
