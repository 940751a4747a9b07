/*
 * Sets up a stroked, anti-aliased paint in its constructor and draws eight lines on each frame,
 * sized from the view's current width and height.
 */
package common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

/**
 * The crosshair drawn over the scan screen's camera: a square's four corners in the middle of the view. Its colour
 * may be changed for a while (a scan's feedback); a message to its reset handler restores the default.
 */
public class CameraCrosshairs extends android.view.View {
    public static final int DEFAULT_COLOR = Color.WHITE;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bound to the main looper, so a message sent from any thread restores the colour and redraws
     * on the UI thread; posting it delayed after a colour change ends the feedback.
     */
    public final Handler resetHandler = new Handler(Looper.getMainLooper(), msg -> {
        paint.setColor(DEFAULT_COLOR);
        invalidate();
        return true;
    });

    public CameraCrosshairs(Context context) {
        this(context, null);
    }

    public CameraCrosshairs(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(DEFAULT_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        // 4 dp in pixels: at density 3 the stroke is 12 px wide.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square's side is 60% of the shorter side: a view of 1000 by 600 gives a 360 px
        // square.
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        // Centred: for that view, left is (1000 − 360) / 2 = 320 and top is (600 − 360) / 2 = 120.
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        // Each corner's arms are a fifth of the side, so 72 px for a 360 px square.
        float right = left + side, bottom = top + side, arm = side / 5;
        canvas.drawLine(left, top, left + arm, top, paint);
        canvas.drawLine(left, top, left, top + arm, paint);
        canvas.drawLine(right, top, right - arm, top, paint);
        canvas.drawLine(right, top, right, top + arm, paint);
        canvas.drawLine(left, bottom, left + arm, bottom, paint);
        canvas.drawLine(left, bottom, left, bottom - arm, paint);
        canvas.drawLine(right, bottom, right - arm, bottom, paint);
        canvas.drawLine(right, bottom, right, bottom - arm, paint);
    }
}
