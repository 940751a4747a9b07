/*
 * Draws an indeterminate progress ring as an arc, driven by two view animations that are started
 * on the parent view. The spin animation repeats without end, lengthening the end trim and then
 * the start trim while advancing rotation. Each repeat snapshots the trims into the previous*
 * fields and steps to the next color. start() first runs the finish animation when an arc is still
 * visible, and the end of that animation starts the spin. All ring state lives in RingState, whose
 * callback routes invalidations back here, and draw() reads that state on each frame.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.ArrayList;

final class ProgressRingDrawable extends Drawable implements Animatable {

    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * The start trim moves only in the second half of each spin cycle and the end trim only in the
     * first half, so the arc grows and then shrinks.
     */
    private static final Interpolator START_INTERPOLATOR = new StartInterpolator((byte) 0);
    private static final Interpolator END_INTERPOLATOR = new EndInterpolator((byte) 0);
    private static final Interpolator EASE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * A single opaque color; colorIndex wraps modulo this length, so with one entry it stays at 0.
     */
    private static final int[] DEFAULT_COLORS = {0xFF000000};
    private double width;
    private double height;
    /**
     * Number of completed spin repeats, kept in 0..4 and reset to 0 when the spin starts.
     */
    private float rotationCount;

    private final Resources resources;
    private final View parent;

    private Animation finishAnimation;

    private Animation ringAnimation;

    /**
     * Both animations, scanned by isRunning().
     */
    private final ArrayList<Animation> animations = new ArrayList<>();
    /**
     * Canvas rotation in degrees applied in draw(), separate from RingState.rotation, which is a
     * fraction of a turn.
     */
    float rotation;
    final RingState state;

    public ProgressRingDrawable(Context context, View view) {
        // Sends RingState invalidations to this drawable; the drawable argument is ignored, and
        // callers pass null.
        Drawable.Callback callback = new Drawable.Callback() {
            @Override
            public final void invalidateDrawable(Drawable drawable) {
                ProgressRingDrawable.this.invalidateSelf();
            }

            @Override
            public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
                ProgressRingDrawable.this.scheduleSelf(runnable, when);
            }

            @Override
            public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
                ProgressRingDrawable.this.unscheduleSelf(runnable);
            }
        };
        this.parent = view;
        this.resources = context.getResources();
        this.state = new RingState(callback);
        RingState ringState = this.state;
        ringState.colors = DEFAULT_COLORS;
        ringState.colorIndex = 0;
        float density = this.resources.getDisplayMetrics().density;
        double densityValue = (double) density;
        // Intrinsic size is a 40dp square; for example, density 2.0 gives 80 px.
        this.width = densityValue * 40.0d;
        this.height = this.width;
        float strokeWidth = 2.5f * density;
        ringState.strokeWidth = strokeWidth;
        // The paint must be updated as well, because draw() strokes with the paint, not with the
        // field.
        ringState.strokePaint.setStrokeWidth(strokeWidth);
        ringState.callback.invalidateDrawable((Drawable) null);
        ringState.radius = densityValue * 8.75d;
        ringState.colorIndex = 0;
        ringState.arrowWidth = (int) (density * 10.0f);
        ringState.arrowHeight = (int) (density * 5.0f);
        // Inset from the bounds to the arc is half the box minus the radius; at density 2 that is
        // 80/2 - 17.5 = 22.5 px. When the radius is not positive it falls back to half the stroke
        // width, rounded up.
        float min = (float) Math.min((int) this.width, (int) this.height);
        if (ringState.radius <= 0.0d || min < 0.0f) {
            min = (float) Math.ceil((double) (ringState.strokeWidth / 2.0f));
        } else {
            min = (float) ((min / 2.0f) - ringState.radius);
        }
        ringState.arcInset = min;
        final RingState ring = this.state;
        // 666 ms eased wind-down; on its end it advances the color, snapshots the trims and
        // rotation, then starts the spin on the parent.
        Animation finish = new ProgressRingAnimation(ring);
        finish.setInterpolator(EASE_INTERPOLATOR);
        finish.setDuration(666);
        finish.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                ring.colorIndex = (ring.colorIndex + 1) % ring.colors.length;
                // Snapshot so the spin grows from where the wind-down left the ring.
                ring.previousStartTrim = ring.startTrim;
                ring.previousEndTrim = ring.endTrim;
                ring.previousRotation = ring.rotation;
                ProgressRingDrawable.this.parent.startAnimation(ProgressRingDrawable.this.ringAnimation);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
        Animation spin = new Animation() {
            // Grows the end trim, then the start trim, while turning the whole ring.
            @Override
            public final void applyTransformation(float interpolatedTime, Transformation transformation) {
                // Small trim gap derived from stroke / circumference passed through toRadians;
                // stroke 5 and radius 17.5 give 5/109.96 ≈ 0.0455, times π/180 ≈ 0.00079.
                float strokeTrim = (float) Math.toRadians(ring.strokeWidth / (ring.radius * 6.283185307179586d));
                float previousEnd = ring.previousEndTrim;
                float previousStart = ring.previousStartTrim;
                float previousRotation = ring.previousRotation;
                float endProgress = END_INTERPOLATOR.getInterpolation(interpolatedTime);
                // The end trim advances by up to 0.8 minus that gap, finishing within the first
                // half of the cycle.
                ring.endTrim = endProgress * (0.8f - strokeTrim) + previousEnd;
                ring.callback.invalidateDrawable((Drawable) null);
                float startProgress = START_INTERPOLATOR.getInterpolation(interpolatedTime);
                // The start trim advances by 0.8 only in the second half, catching up with the
                // end.
                ring.startTrim = startProgress * 0.8f + previousStart;
                ring.callback.invalidateDrawable((Drawable) null);
                // The ring turns a quarter turn per cycle.
                ring.rotation = 0.25f * interpolatedTime + previousRotation;
                ring.callback.invalidateDrawable((Drawable) null);
                float turn = ProgressRingDrawable.this.rotationCount / 5.0f;
                // 144° per completed cycle plus up to 144° across the current one, so the total
                // rises smoothly to 720° after five cycles, where rotationCount wraps to 0 at an
                // identical angle.
                ProgressRingDrawable.this.rotation = (turn * 720.0f) + (interpolatedTime * 144.0f);
                ProgressRingDrawable.this.invalidateSelf();
            }
        };
        // Repeat count -1 means no end, and mode 1 is Animation.RESTART.
        spin.setRepeatCount(-1);
        spin.setRepeatMode(1);
        spin.setInterpolator(LINEAR_INTERPOLATOR);
        spin.setDuration(1333);
        spin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
                // Snapshot so the next cycle continues from the current trims and rotation.
                ring.previousStartTrim = ring.startTrim;
                ring.previousEndTrim = ring.endTrim;
                ring.previousRotation = ring.rotation;
                ring.colorIndex = (ring.colorIndex + 1) % ring.colors.length;
                // Set after the snapshot, this collapses the arc to zero length for the start of
                // the next cycle.
                ring.startTrim = ring.endTrim;
                ring.callback.invalidateDrawable((Drawable) null);
                // Wraps within 0..4 so the canvas rotation formula restarts every five cycles.
                ProgressRingDrawable.this.rotationCount = (ProgressRingDrawable.this.rotationCount + 1.0f) % 5.0f;
            }

            @Override
            public final void onAnimationStart(Animation animation) {
                ProgressRingDrawable.this.rotationCount = 0.0f;
            }
        });
        this.finishAnimation = finish;
        this.ringAnimation = spin;
        this.animations.add(finish);
        this.animations.add(spin);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Save before rotating so that restoreToCount undoes only this draw's rotation.
        int save = canvas.save();
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        RingState ringState = this.state;
        RectF rectF = ringState.arcBounds;
        rectF.set(bounds);
        float inset = ringState.arcInset;
        // The arc is drawn in the bounds shrunk by arcInset on every side.
        rectF.inset(inset, inset);
        // Trims and rotation are fractions of a turn; startTrim 0.1, endTrim 0.5 and rotation 0.25
        // give a start of 126° and a sweep of 270 - 126 = 144°.
        float startAngle = (ringState.startTrim + ringState.rotation) * 360.0f;
        float sweepAngle = ((ringState.endTrim + ringState.rotation) * 360.0f) - startAngle;
        ringState.strokePaint.setColor(ringState.colors[ringState.colorIndex]);
        canvas.drawArc(rectF, startAngle, sweepAngle, false, ringState.strokePaint);
        // Below full alpha, a filled circle in circleColor with the inverse alpha is painted over
        // the arc; for example, alpha 200 gives a circle alpha of 55.
        if (ringState.alpha < 255) {
            ringState.circlePaint.setColor(ringState.circleColor);
            ringState.circlePaint.setAlpha(255 - ringState.alpha);
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2, ringState.circlePaint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public final int getAlpha() {
        return this.state.alpha;
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int) this.height;
    }

    @Override
    public final int getIntrinsicWidth() {
        return (int) this.width;
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final boolean isRunning() {
        // True while either animation has started and has not yet ended.
        int size = this.animations.size();
        for (int i = 0; i < size; i++) {
            Animation animation = this.animations.get(i);
            if (animation.hasStarted() && !animation.hasEnded()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setAlpha(int alpha) {
        // The value is only stored, without an invalidate; draw() uses it for the overlay circle.
        this.state.alpha = alpha;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        RingState ringState = this.state;
        // The filter applies to the arc stroke only, not to the overlay circle.
        ringState.strokePaint.setColorFilter(colorFilter);
        ringState.callback.invalidateDrawable((Drawable) null);
    }

    @Override
    public final void start() {
        // Reset so the spin begins from time zero when it is started again.
        this.ringAnimation.reset();
        RingState ringState = this.state;
        ringState.previousStartTrim = ringState.startTrim;
        ringState.previousEndTrim = ringState.endTrim;
        ringState.previousRotation = ringState.rotation;
        // A visible arc (trims differ) is wound down first by the finish animation, whose end
        // starts the spin. Otherwise all ring state is zeroed and the spin starts directly.
        if (this.state.endTrim != this.state.startTrim) {
            this.parent.startAnimation(this.finishAnimation);
            return;
        }
        this.state.colorIndex = 0;
        RingState resetState = this.state;
        resetState.previousStartTrim = 0.0f;
        resetState.previousEndTrim = 0.0f;
        resetState.previousRotation = 0.0f;
        resetState.startTrim = 0.0f;
        resetState.callback.invalidateDrawable((Drawable) null);
        resetState.endTrim = 0.0f;
        resetState.callback.invalidateDrawable((Drawable) null);
        resetState.rotation = 0.0f;
        resetState.callback.invalidateDrawable((Drawable) null);
        this.parent.startAnimation(this.ringAnimation);
    }

    @Override
    public final void stop() {
        // Clears whatever animation the parent view holds, then zeroes the canvas rotation and all
        // ring state and returns the color to the first entry.
        this.parent.clearAnimation();
        this.rotation = 0.0f;
        invalidateSelf();
        this.state.colorIndex = 0;
        RingState ringState = this.state;
        ringState.previousStartTrim = 0.0f;
        ringState.previousEndTrim = 0.0f;
        ringState.previousRotation = 0.0f;
        ringState.startTrim = 0.0f;
        ringState.callback.invalidateDrawable((Drawable) null);
        ringState.endTrim = 0.0f;
        ringState.callback.invalidateDrawable((Drawable) null);
        ringState.rotation = 0.0f;
        ringState.callback.invalidateDrawable((Drawable) null);
    }

    /**
     * Mutable state shared by draw() and both animations; trims and rotation are fractions of a
     * turn, and the previous* fields hold the values each animation interpolates from.
     */
    static final class RingState {
        float arcInset = 2.5f;
        final RectF arcBounds = new RectF();
        int arrowHeight;
        int arrowWidth;
        int[] colors;
        final Drawable.Callback callback;
        int circleColor;
        final Paint circlePaint;
        int colorIndex;
        final Paint fillPaint;
        int alpha;
        float endTrim = 0.0f;
        float rotation = 0.0f;
        double radius;
        float previousEndTrim;
        float previousRotation;
        float previousStartTrim;
        float scale;
        final Paint strokePaint = new Paint();
        float startTrim = 0.0f;
        float strokeWidth = 5.0f;

        public RingState(Drawable.Callback callback) {
            this.callback = callback;
            // Square caps extend each arc end by half the stroke width.
            this.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            this.strokePaint.setAntiAlias(true);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.fillPaint = new Paint();
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.fillPaint.setAntiAlias(true);
            this.circlePaint = new Paint();
        }
    }

    /**
     * Idle for the first half of the input, then maps 0.5..1 onto 0..1 before easing; for example,
     * 0.75 becomes 0.5, which eases to 0.5.
     */
    static final class StartInterpolator extends AccelerateDecelerateInterpolator {
        private StartInterpolator() {
        }

        @Override
        public final float getInterpolation(float f) {
            return super.getInterpolation(Math.max(0.0f, (f - 0.5f) * 2.0f));
        }

        /**
         * Package-visible constructor; the byte argument is ignored.
         */
        StartInterpolator(byte b) {
            this();
        }
    }

    /**
     * Doubles the input and caps it at 1, so easing finishes by mid-cycle; for example, 0.25
     * becomes 0.5, and any input from 0.5 on gives 1.
     */
    static final class EndInterpolator extends AccelerateDecelerateInterpolator {
        private EndInterpolator() {
        }

        @Override
        public final float getInterpolation(float f) {
            return super.getInterpolation(Math.min(1.0f, f * 2.0f));
        }

        EndInterpolator(byte b) {
            this();
        }
    }
}
