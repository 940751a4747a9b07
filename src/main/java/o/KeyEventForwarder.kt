/*
 * View key listener that passes only the key code on to a KeyCodeHandler.
 */
package o

import android.view.KeyEvent
import android.view.View

class KeyEventForwarder(private val handler: KeyCodeHandler): View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return handler.handle(keyCode)
    }
}
