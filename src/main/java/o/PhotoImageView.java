/*
 * An image view that clips its picture to a rounded rectangle or an ellipse and can draw a border
 * on top. Every setter stores its value and calls invalidate, so the next onDraw uses it. onDraw
 * reuses one Path and one RectF, so drawing allocates nothing.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class PhotoImageView extends androidx.appcompat.widget.AppCompatImageView {
    /**
     * Set to stroke style and black in the instance initializer; its width comes only from
     * setBorderWidth.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;
    private float borderWidth;
    private boolean oval;

    public PhotoImageView(Context context) {
        super(context);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    {
        // The initializer block runs for both constructors, so every instance starts with a black
        // stroke paint.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public boolean isOval() {
        return oval;
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * borderWidth is kept beside the paint's stroke width because onDraw tests it and insets by
     * half of it; zero or less draws no border.
     */
    public void setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Oval images round off to an ellipse; otherwise the corners take the corner radius.
        bounds.set(0, 0, getWidth(), getHeight());
        // For a 200 by 100 oval view rx is 100 and ry 50, giving an ellipse that touches all four
        // sides; otherwise both radii equal cornerRadius.
        float rx = oval ? getWidth() / 2f : cornerRadius;
        float ry = oval ? getHeight() / 2f : cornerRadius;
        clipPath.reset();
        clipPath.addRoundRect(bounds, rx, ry, Path.Direction.CW);
        // Saving before the clip and restoring after super.onDraw keeps the clip away from the
        // border drawn afterwards.
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
        if (borderWidth > 0) {
            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // view: with width 4 the rectangle shrinks by 2 on each side.
            bounds.inset(borderWidth / 2, borderWidth / 2);
            canvas.drawRoundRect(bounds, rx, ry, borderPaint);
        }
    }
}
