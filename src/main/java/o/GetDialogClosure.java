/*
 * Calls the dialog's finishAnimation when an animator ends, then removes itself from that animator
 * so the next run of it does not call again.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class GetDialogClosure extends AnimatorListenerAdapter
{
    final AnimatedDialog dialog;

    GetDialogClosure(final AnimatedDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.dialog.finishAnimation();
        animator.removeListener(this);
    }
}
