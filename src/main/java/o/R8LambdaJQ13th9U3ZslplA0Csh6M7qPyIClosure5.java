/*
 * Only onAnimationStart is overridden: the view turns VISIBLE as the animator starts, so it is
 * shown for the whole animation and stays visible afterwards.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The start of the opening reveal: the view is shown. */
final class R8LambdaJQ13th9U3ZslplA0Csh6M7qPyIClosure5 extends AnimatorListenerAdapter {
    private final View view;

    R8LambdaJQ13th9U3ZslplA0Csh6M7qPyIClosure5(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
