/*
 * Provides an editable text field that reports backspace presses to an optional listener. Each
 * input connection created for the field is wrapped in KeyEventConnection, which inspects key
 * events sent through it and notifies the listener before passing every event on unchanged.
 */
package app

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

/**
 * Need to override onCreateInputConnection to allow option to customize functionality on backspace
 */
class RumActionScopeHandleEventClosure(context: Context, private val backspaceListener: BackspaceListener?):
    AppCompatEditText(context) {
    constructor(context: Context, attrs: AttributeSet): this(context, null)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int): this(context, null)

    private class KeyEventConnection(connection: InputConnection, private val source: BackspaceListener?): InputConnectionWrapper(connection, true) {
        override fun sendKeyEvent(event: KeyEvent?): Boolean {
            // Only the key-down of a delete key triggers the listener, so a press that sends both
            // down and up events notifies once.
            if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                if(source != null) source.onBackspace()
            }
            return super.sendKeyEvent(event)
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Throws if the base class returns no connection.
        val connection = super.onCreateInputConnection(outAttrs)!!
        return KeyEventConnection(connection, backspaceListener)
    }
}
