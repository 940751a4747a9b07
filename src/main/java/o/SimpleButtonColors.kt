package o

import android.animation.Animator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.material.ButtonColors

/**
 * Represents the content colors used in different states of a button.
 *
 * @param backgroundEnabled the background color of this [Button] when enabled
 * @param contentEnabled the content color of this [Button] when enabled
 * @param backgroundDisabled the background color of this [Button] when not enabled
 * @param contentDisabled the content color of this [Button] when not enabled
 */
class SimpleButtonColors(
    private val backgroundEnabled: Color,
    private val contentEnabled: Color,
    private val backgroundDisabled: Color,
    private val contentDisabled: Color
) : ButtonColors {
    /**
     * Represents the background color for this button, depending on [enabled].
     *
     * @param enabled whether the button is enabled
     */
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> {
        // Returns the same State across recompositions and swaps its value when enabled flips, so
        // readers recompose instead of holding a stale color.
        return rememberUpdatedState(
            if (enabled) backgroundEnabled else backgroundDisabled
        )
    }

    /**
     * Represents the content color for this button, depending on [enabled].
     *
     * @param enabled whether the button is enabled
     */
    @Composable
    override fun contentColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) contentEnabled else contentDisabled
        )
    }

    /**
     * The exact class check keeps subclasses from ever comparing equal to this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || this::class != other::class) return false

        other as SimpleButtonColors

        // All four colors must match, in both the enabled and the disabled state.
        if (backgroundEnabled != other.backgroundEnabled) return false
        if (contentEnabled != other.contentEnabled) return false
        if (backgroundDisabled != other.backgroundDisabled) return false
        if (contentDisabled != other.contentDisabled) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, so equal instances always hash equally.
     */
    override fun hashCode(): Int {
        var result = backgroundEnabled.hashCode()
        result = 31 * result + contentEnabled.hashCode()
        result = 31 * result + backgroundDisabled.hashCode()
        result = 31 * result + contentDisabled.hashCode()
        return result
    }

    /**
     * Callbacks for an animator being paused and resumed.
     */
    private interface AnimationCallbacks {

        fun onAnimationPause(animator: Animator)

        fun onAnimationResume(animator: Animator)
    }

}
