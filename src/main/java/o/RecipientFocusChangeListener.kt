/*
 * Reads the recipient input through the binding on every focus change; the dropdown opens only on
 * gaining focus with a non-empty adapter, and losing focus does nothing.
 */
package o

import android.view.View

/** Opens the recipient suggestions again when the recipient field gets the focus. */
class RecipientFocusChangeListener(private val navView: NewMessageNavView) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val input = navView.binding.recipientInput.editText
        if (hasFocus && input.adapter != null && !input.adapter.isEmpty) {
            input.showDropDown()
        }
    }
}
