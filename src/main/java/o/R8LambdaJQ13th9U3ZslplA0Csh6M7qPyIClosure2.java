/*
 * Only onAnimationEnd is overridden, so the view stays as it is while the animator runs and turns
 * INVISIBLE, keeping its layout space, once it ends.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The end of the closing reveal: the view is hidden. */
final class R8LambdaJQ13th9U3ZslplA0Csh6M7qPyIClosure2 extends AnimatorListenerAdapter {
    private final View view;

    R8LambdaJQ13th9U3ZslplA0Csh6M7qPyIClosure2(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
