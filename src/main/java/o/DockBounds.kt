/*
 * Stores a docked flag and dimensions, and supplies the translation animation used by a view
 * transition. createAnimator puts the view at its start translation and animates translationX and
 * translationY to the end values, with one TranslateListener on both the animator and the
 * transition. A canceled animation saves the view's reached position in the end view's
 * transition_position tag, and the next createAnimator call starts from it. When the transition
 * ends, the translation from before the animation is restored.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.os.Build
import android.view.View
import androidx.transition.Transition as ViewTransition
import androidx.transition.TransitionValues as ViewTransitionValues
import com.infiniti.meetings.R

class DockBounds(
    private val isDocked: Boolean,
    val left: Int,
    private val width: Int,
    val height: Int
) {

    /**
     * Keeps the saved-position tag and the view's translation consistent across cancel, pause,
     * resume and transition end.
     */
    internal class TranslateListener(
        private val mView: View,
        private val mTargetView: View,
        mTargetX: Int,
        mTargetY: Int,
        private val mStartX: Float,
        private val mStartY: Float
    ) : AnimatorListenerAdapter(), ViewTransition.TransitionListener {
        /**
         * Target position minus the current rounded translation, so adding the live translation
         * later gives the view's absolute position.
         */
        private val mSavedOffsetX: Int
        private val mSavedOffsetY: Int
        private var mPausedX: Float = 0.toFloat()
        private var mPausedY: Float = 0.toFloat()
        private var mFinalX: IntArray? = null

        init {
            // Example: target x 100 with translationX 30.4 rounds to 30, which gives an offset of
            // 70.
            mSavedOffsetX = mTargetX - Math.round(mView.translationX)
            mSavedOffsetY = mTargetY - Math.round(mView.translationY)
            mFinalX = mTargetView.getTag(R.id.transition_position) as IntArray?
            if (mFinalX != null) {
                // Remove the saved position right away. It is re-added if the
                // animator is canceled
                mTargetView.setTag(R.id.transition_position, null)
            }
        }

        /**
         * Writes the reached absolute position back into the tag so a following createAnimator can
         * resume from it; for example, offset 70 plus translationX 12.6 rounds to 83.
         */
        override fun onAnimationCancel(animator: Animator) {
            if (mFinalX == null) {
                mFinalX = IntArray(2)
            }
            mFinalX!![0] = Math.round(mSavedOffsetX + mView.translationX)
            mFinalX!![1] = Math.round(mSavedOffsetY + mView.translationY)
            mTargetView.setTag(R.id.transition_position, mFinalX)
        }

        /**
         * While paused, the view shows its pre-animation translation, and the reached values are
         * kept for resume.
         */
        override fun onAnimationPause(animator: Animator) {
            mPausedX = mView.translationX
            mPausedY = mView.translationY
            mView.translationX = mStartX
            mView.translationY = mStartY
        }

        override fun onAnimationResume(animator: Animator) {
            mView.translationX = mPausedX
            mView.translationY = mPausedY
        }

        override fun onTransitionCancel(transition: ViewTransition) {

        }

        override fun onTransitionPause(transition: ViewTransition) {

        }

        override fun onTransitionResume(transition: ViewTransition) {

        }

        override fun onTransitionStart(transition: ViewTransition) {

        }

        /**
         * Restores the pre-animation translation and detaches this listener from the transition.
         */
        override fun onTransitionEnd(transition: ViewTransition) {
            mView.translationX = mStartX
            mView.translationY = mStartY
            transition.removeListener(this)
        }
    }

    companion object {
        @JvmStatic
        internal fun createAnimator(
            view: View,
            endValues: ViewTransitionValues,
            startX: Int,
            startY: Int,
            startTranslationX: Float,
            startTranslationY: Float,
            endTranslationX: Float,
            endTranslationY: Float,
            interpolator: TimeInterpolator?,
            transition: ViewTransition
        ): Animator? {
            var startTranslationX = startTranslationX
            var startTranslationY = startTranslationY
            val terminalX = view.translationX
            val terminalY = view.translationY
            // Position saved by an earlier canceled animation, if any; it replaces the supplied
            // start translations.
            val finalX = endValues.view.getTag(R.id.transition_position) as IntArray?

            if (finalX != null) {
                // Example: saved x 150, startX 100 and terminalX 0 give a start translation of 50.
                startTranslationX = finalX[0] - startX + terminalX
                startTranslationY = finalX[1] - startY + terminalY
            }
            // Initialize the View with the start values
            val startDeltaX = Math.round(startTranslationX - terminalX)
            val startDeltaY = Math.round(startTranslationY - terminalY)
            view.translationX = startTranslationX
            view.translationY = startTranslationY
            // When start and end match there is nothing to animate, but the view is still left at
            // the start translation.
            if (startTranslationX == endTranslationX && startTranslationY == endTranslationY) {
                return null
            }

            val valuesHolderX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                    startTranslationX, endTranslationX)
            val valuesHolderY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                    startTranslationY, endTranslationY)
            val animator = ObjectAnimator.ofPropertyValuesHolder(view, valuesHolderX,
                    valuesHolderY)
            val listener = TranslateListener(view, endValues.view, startX + startDeltaX,
                    startY + startDeltaY, terminalX, terminalY)
            transition.addListener(listener)
            animator.addListener(listener)
            // Pause callbacks are registered only on KitKat and newer, so on older versions
            // pausing never swaps the translation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.addPauseListener(listener)
            }
            animator.interpolator = interpolator
            return animator
        }
    }
}
