/*
 * Runs a view animation as a completable source: each subscription animates the target from one
 * integer value to another over a fixed duration of 150 with the supplied interpolator. It then
 * signals completion to the emitter from the animation's end callback.
 */
package o;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class AnimatorSubscriber implements OnSubscribe {
    private final AnimationTarget target;
    private final int from;
    private final int to;
    private final long duration;
    private Interpolator interpolator = new LinearInterpolator();

    public AnimatorSubscriber(AnimationTarget view, int start, int finish, Interpolator animationInterpolator) {
        target = view;
        from = start;
        to = finish;
        // The duration is not a constructor parameter, and the linear default above is always
        // replaced by the interpolator argument.
        duration = 150L;
        interpolator = animationInterpolator;
    }

    @Override
    public final void subscribe(final CompletionEmitter layoutAnimation) throws Exception {
        ViewAnimation.animate(target)
            .from((float) from)
            .to(to)
            .duration(duration)
            .interpolator(interpolator)
            .start(layoutAnimation::onComplete);
    }
}
