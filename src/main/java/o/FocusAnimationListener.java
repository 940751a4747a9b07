/*
 * Tracks whether the frame animation of the FocusView it holds is running. If autofocus reported
 * during the animation, it schedules the end task once the animation stops.
 */
package o;

import android.view.animation.Animation;

final class FocusAnimationListener implements Animation.AnimationListener {
    private FocusView view;

    FocusAnimationListener(FocusView focus) {
        this.view = focus;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.animating = false;
        // onAutoFocus sets this flag while animating. Clearing it here posts the end task at most
        // once per report, 100 ms after the animation ends.
        if (view.focusDone) {
            view.postDelayed(new FocusEndTask(view), 100);
            view.focusDone = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // no-op
    }
}
