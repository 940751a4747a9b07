/*
 * Draws a round check box from two anti-aliased stroke paints that the constructor sets up once.
 * draw sizes everything from the bounds on each call, so the drawable scales with whatever bounds
 * it gets; alpha and colour-filter changes go to both paints alike.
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
 * A round check box: a circle outlined in the border color with a check mark in the check color
 * (white and gray when null).
 */
public final class CheckmarkStateDrawable extends Drawable {
    private final Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckmarkStateDrawable(Integer checkColor, Integer borderColor) {
        checkPaint.setColor(checkColor != null ? checkColor : Color.WHITE);
        checkPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor != null ? borderColor : Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        // With empty bounds, as before setBounds is called, the whole canvas is used instead.
        Rect b = getBounds().isEmpty() ? new Rect(0, 0, canvas.getWidth(), canvas.getHeight()) : getBounds();
        // The stroke is a twelfth of the shorter side and the radius half that side minus the
        // stroke: at 48 by 48 the stroke is 4 and the radius 20, so the circle's outer edge sits 2
        // px inside the bounds.
        float stroke = Math.min(b.width(), b.height()) / 12f;
        borderPaint.setStrokeWidth(stroke);
        checkPaint.setStrokeWidth(stroke);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f - stroke, borderPaint);
        // The check runs from (0.3, 0.5) down to (0.45, 0.65) and up to (0.7, 0.35), as fractions
        // of the bounds.
        canvas.drawLine(b.left + b.width() * 0.3f, b.exactCenterY(), b.left + b.width() * 0.45f, b.top + b.height() * 0.65f, checkPaint);
        canvas.drawLine(b.left + b.width() * 0.45f, b.top + b.height() * 0.65f, b.left + b.width() * 0.7f, b.top + b.height() * 0.35f, checkPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        checkPaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        checkPaint.setColorFilter(colorFilter);
        borderPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
