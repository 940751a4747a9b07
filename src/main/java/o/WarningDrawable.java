package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Corner drawable: a filled triangle in the top-left corner with a check mark drawn over it.
 */

public final class WarningDrawable extends Drawable {

    private int fillColor = Color.parseColor("#fb4f15"); // Default orange color
    private int strokeColor = Color.WHITE;

    public WarningDrawable() {
    }

    /**
     * A null argument keeps the default color for that part.
     */
    public WarningDrawable(Integer mainColor, Integer strokeColor) {
        if (mainColor != null) {
            fillColor = mainColor;
        }
        if (strokeColor != null) {
            this.strokeColor = strokeColor;
        }
    }

    /**
     * Alpha and color filter are ignored; colors come only from the constructor.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
        // Fit the Drawable's bounds to the canvas
        setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

        // Create a Paint object
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setColor(fillColor);

        // Get the Drawable's bounds
        Rect bounds = getBounds();
        // Bounds were just set to the canvas size, so the triangle always spans the whole canvas
        // from the top-left corner.
        int triangleWidth = bounds.right - bounds.left;
        int triangleHeight = bounds.bottom - bounds.top;

        // Create three points describing a triangle within
        // the bounds of the Drawable
        Point pointTop = new Point(0, 0);
        Point pointRightBottom = new Point(triangleWidth, 0);
        Point pointLeftBottom = new Point(0, triangleHeight);

        // Create a Path from the three points
        Path path = new Path();
        path.moveTo(pointTop.x, pointTop.y);
        path.lineTo(pointRightBottom.x, pointRightBottom.y);
        path.lineTo(pointLeftBottom.x, pointLeftBottom.y);

        // Draw the Path
        canvas.drawPath(path, p);

        Paint exclamPaint = new Paint();
        exclamPaint.setColor(strokeColor);
        exclamPaint.setAntiAlias(true);
        // Stroke width, offsets and segment lengths scale with the bounds; on a 100x100 canvas the
        // stroke is 10 and the mark pivots near (30, 45).
        exclamPaint.setStrokeWidth(getBounds().right / 10);
        exclamPaint.setStyle(Paint.Style.STROKE);

        int centerX = getBounds().centerX();
        int topXOffset = getBounds().right / 5;
        // The pivot sits left of center and slightly above it, inside the top-left triangle.
        Point basePoint = new Point(centerX - topXOffset, getBounds().centerY() - getBounds().bottom / 20);
        // Short stroke goes up and left from the pivot; long stroke below goes up and right.
        Point topPoint = new Point(basePoint.x - getBounds().right / 7, basePoint.y - getBounds().bottom / 7);
        Point bottomLine = new Point(basePoint.x + getBounds().right / 4, basePoint.y - getBounds().bottom / 4);

        canvas.drawLine(basePoint.x, basePoint.y, topPoint.x, topPoint.y, exclamPaint);
        // Starting the long stroke slightly left of the pivot overlaps the two strokes at the
        // joint.
        canvas.drawLine(basePoint.x - getBounds().right / 20, basePoint.y, bottomLine.x, bottomLine.y, exclamPaint);

    }
}
