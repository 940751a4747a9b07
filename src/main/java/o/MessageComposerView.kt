/*
 * Builds a horizontal composer in code: an edit field that takes the remaining width and a send
 * button sized to its content, both vertically centred. The host sets a send listener and reads or
 * writes the text, hint and accessibility descriptions through the setters; a tap neither reads
 * nor clears the text by itself. applyContrastMode recolours the text, the hint and the button
 * from a contrast helper.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

/** A message field with its send button; a tap on the button goes to the OnSendListener. */
class MessageComposerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnSendListener {
        fun onSend()
    }

    val editText = EditText(context)
    val sendButton = Button(context)
    private var listener: OnSendListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Width 0 with weight 1 makes the field take whatever width the button leaves.
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        sendButton.text = ">"
        addView(sendButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The listener is read at click time, so setting or clearing it later needs no rewiring;
        // while it is null, taps do nothing.
        sendButton.setOnClickListener { listener?.onSend() }
    }

    fun setListener(listener: OnSendListener?) {
        this.listener = listener
    }

    fun getText(): String = editText.text.toString()

    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    fun setHint(hint: CharSequence?) {
        editText.hint = hint
    }

    fun setEditTextContentDescription(description: CharSequence?) {
        editText.contentDescription = description
    }

    fun setButtonContentDescription(description: CharSequence?) {
        sendButton.contentDescription = description
    }

    fun applyContrastMode(helper: ContrastModeHelper) {
        editText.setTextColor(helper.colorFor(ContrastModeColor.Foreground1))
        editText.setHintTextColor(helper.colorFor(ContrastModeColor.Foreground2))
        sendButton.setTextColor(helper.colorFor(ContrastModeColor.Primary))
    }
}
