/*
 * Draws a progress bar as a child fill view whose width is the view's width times the progress
 * fraction between min and max. The constructor reads the background, min, max and progress
 * attributes and adds the fill. setProgress called before layout only records a pending value,
 * which onDraw applies once the view has a width. A runnable posted after initialization sets the
 * fill height to the view's height.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirero.android.helpers.CouchTyper;

public class HorizontalProgressView extends RelativeLayout {
    private int min = 0;
    private int max = 100;

    /**
     * -1 means no deferred progress is waiting.
     */
    private int pendingProgress;

    public HorizontalProgressView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        String color = "#1E88E5";
        int userFacingColor = Color.parseColor(color);

        pendingProgress = -1;

        progressFill = new View(getContext());

        // A 1 by 1 px starting size; setProgress and the posted runnable replace the width and
        // height.
        LayoutParams layoutParams = new LayoutParams(1, 1);
        progressFill.setLayoutParams(layoutParams);
        progressFill.setBackgroundResource(com.infiniti.meetings.R.drawable.background_progress);

        addView(progressFill);

        // A resource reference in android:background wins; otherwise a literal color int is tried,
        // and if neither is present the fallback color is used.
        int bgColor = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (bgColor != -1) {
            setBackgroundColor(getResources().getColor(bgColor));
        } else {
            bgColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);

            if (bgColor != -1) {
                setBackgroundColor(bgColor);
            } else {
                setBackgroundColor(Color.parseColor(color));
            }
        }

        min = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "min", 0);
        max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "max", 100);

        int current = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "progress", min);

        // Minimum height of 3 dp, converted to pixels.
        setMinimumHeight(CouchTyper.asIntOrNull(DisplayUtils.dpToPx(3f)).intValue());

        final HorizontalProgressView self = this;

        // Use a post to set the height after initialization
        post(new Runnable() {
            @Override
            public final void run() {
                LayoutParams layoutParams = (LayoutParams)progressFill.getLayoutParams();
                layoutParams.height = self.getHeight();
                progressFill.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Applies progress deferred while the width was 0; a successful setProgress resets the
        // flag to -1.
        if (pendingProgress != -1) {
            setProgress(pendingProgress);
        }
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setProgress(int progress) {
        if (getWidth() == 0) {
            pendingProgress = progress;
            return;
        }

        // Progress is clamped into [min, max]. Example: min 0, max 200 and progress 50 on a 400 px
        // wide view give 50/200 = 0.25 and a 100 px fill.
        if (progress > max) {
            progress = max;
        }
        if (progress < min) {
            progress = min;
        }

        int rest = max - min;
        double percentage = (double) (progress - min) / rest;

        LayoutParams layoutParams = (LayoutParams) progressFill.getLayoutParams();
        layoutParams.width = (int) (getWidth() * percentage);
        layoutParams.height = getHeight();
        progressFill.setLayoutParams(layoutParams);

        pendingProgress = -1;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    public void setProgressColor(int color) {
        // The fill background must be a layer drawable holding a gradient layer with the
        // shape_background id; otherwise the cast or the color call fails.
        LayerDrawable layerDrawable = (LayerDrawable) progressFill.getBackground();
        GradientDrawable shape = (GradientDrawable) layerDrawable.findDrawableByLayerId(com.infiniti.meetings.R.id.shape_background);
        shape.setColor(color);
    }

    View progressFill;
}
