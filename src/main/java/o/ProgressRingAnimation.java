/*
 * Animation that winds the ring down. Over its run it moves the start trim from the previous start
 * toward the previous end, so the arc closes up. It also turns the rotation from its previous
 * value to the next whole step and shrinks the scale from 1 to 0, invalidating after each change.
 * It interpolates from the previous* fields, so those must be snapshotted before it starts.
 */
package o;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ProgressRingAnimation extends Animation {

    private ProgressRingDrawable.RingState ring;

    ProgressRingAnimation(ProgressRingDrawable.RingState ringState) {
        this.ring = ringState;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Next rotation step is floor(previousRotation / 0.8) + 1; for example, 1.0 gives
        // floor(1.25) + 1 = 2.
        float targetRotation = (float) (Math.floor(this.ring.previousRotation / 0.8f) + 1.0d);
        float startFrom = this.ring.previousStartTrim;
        float endFrom = this.ring.previousEndTrim;
        float startBase = this.ring.previousStartTrim;
        ProgressRingDrawable.RingState trimState = this.ring;
        // At time 1 the start trim reaches previousEndTrim, leaving a zero-length arc.
        trimState.startTrim = startFrom + ((endFrom - startBase) * interpolatedTime);
        trimState.callback.invalidateDrawable((Drawable) null);
        float rotationFrom = this.ring.previousRotation;
        float rotationBase = this.ring.previousRotation;
        ProgressRingDrawable.RingState rotationState = this.ring;
        rotationState.rotation = rotationFrom + ((targetRotation - rotationBase) * interpolatedTime);
        rotationState.callback.invalidateDrawable((Drawable) null);
        float scale = 1.0f - interpolatedTime;
        // The invalidate is skipped when the scale has not changed.
        if (scale != this.ring.scale) {
            ProgressRingDrawable.RingState scaleState = this.ring;
            scaleState.scale = scale;
            scaleState.callback.invalidateDrawable((Drawable) null);
        }
    }
}
