package o

import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.compose.runtime.Composable

/**
 * Helpers for recognising click keys and scrollable ancestors of a view.
 */
object ClickKeys {

    /**
     * This is read once, when the object is first used.
     */
    private val tapTimeout = ViewConfiguration.getTapTimeout().toLong()

    /**
     * Returns tap timeout in milliseconds
     */
    @JvmStatic
    fun tapTimeoutMillis() = tapTimeout

    // Checks if event is ACTION_DOWN of a click key (KEYCODE_DPAD_CENTER, KEYCODE_ENTER, KEYCODE_NUMPAD_ENTER)
    @JvmStatic
    fun isClickDown(event: KeyEvent): Boolean {
        return KeyEventTypes.isSame(
            KeyEvents.type(event), KeyEventTypes.keyDown()
        ) && isClickKey(event)
    }

    // Checks if event is ACTION_UP of a click key (KEYCODE_DPAD_CENTER, KEYCODE_ENTER, KEYCODE_NUMPAD_ENTER)
    @JvmStatic
    fun isClickUp(event: KeyEvent): Boolean {
        return KeyEventTypes.isSame(KeyEvents.type(event), KeyEventTypes.keyUp()) &&
                isClickKey(event)
    }

    // Checks if the event is a click key (KEYCODE_DPAD_CENTER, KEYCODE_ENTER, KEYCODE_NUMPAD_ENTER).
    private fun isClickKey(event: KeyEvent) =
        when ((KeyEvents.key(event) shr 32).toInt()) {
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_NUMPAD_ENTER
            -> true
            else -> false
        }

    // Checks whether any ancestor ViewGroup delays the pressed state of its children.
    @JvmStatic
    fun isComposeRootInScrollableContainer(
        view: View
    ): Boolean {
        var parent = view.parent
        // The walk stops at the first parent that is not a ViewGroup. It is true if any ancestor
        // delays its children's pressed state.
        while (parent != null && parent is ViewGroup) {
            if (parent.shouldDelayChildPressedState()) {
                return true
            }
            parent = parent.parent
        }

        return false
    }

    @JvmStatic
    @Composable
    fun rememberIsComposeRootInScrollableContainer(): () -> Boolean {
        // The returned lambda walks the hierarchy on each call, so it reflects the parents at call
        // time rather than at composition.
        return ((ViewRegistry.localView() as ComposerKey).current as View).let { view ->
            { isComposeRootInScrollableContainer(view) }
        }
    }
}
