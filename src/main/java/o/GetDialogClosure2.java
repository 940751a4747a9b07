/*
 * Tracks a dialog's live animators: each one is added to runningAnimators when it starts, and
 * removed from both that collection and the given AnimatorList when it ends.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class GetDialogClosure2 extends AnimatorListenerAdapter
{
    final AnimatorList mode;
    final AnimatedDialog dialog;

    GetDialogClosure2(final AnimatedDialog dialog, final AnimatorList mode) {
        super();
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        this.dialog.runningAnimators.add(animator);
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.mode.remove(animator);
        this.dialog.runningAnimators.remove(animator);
    }
}
