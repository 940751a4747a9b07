package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class PhotoImageView extends androidx.appcompat.widget.AppCompatImageView {
    public PhotoImageView(Context context) {
        super(context);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float cornerRadius;
    private boolean oval;
    private final Path clip = new Path();

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (oval || cornerRadius > 0) {
            RectF bounds = new RectF(0, 0, getWidth(), getHeight());
            clip.reset();
            if (oval) clip.addOval(bounds, Path.Direction.CW);
            else clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
