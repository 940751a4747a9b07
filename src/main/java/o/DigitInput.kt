/*
 * Shows a code as six separate digit boxes, while the real typing goes into one hidden EditText.
 * Each change to the hidden text is passed to a DigitsTextHandler built from this display and the
 * given listener. That handler can call back into showDigits to fill the boxes. Tapping the view
 * goes to DigitInputClickListener, and requestFocus points the keyboard at the hidden field.
 */
package o

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.prirero.android.databinding.DigitLayoutBinding
import common.KeyboardUtils
import kotlinx.android.extensions.LayoutContainer

class DigitInput(val context: Context, animatorHandler: DigitsInput.DigitsListener) : DigitsInput.Display, LayoutContainer {

    val rootView: View
    override val containerView: View?
        get() = rootView
    var binding: DigitLayoutBinding
    /**
     * Always 6, one per visible box, so the handler can use it as the code length.
     */
    override val length: Int
        get() = digitFields.size
    val digitFields: List<EditText>
    private val presenter: DigitsInput.TextListener

    init {
        rootView = LayoutInflater.from(context).inflate(2131624047, null)
        binding = DigitLayoutBinding.bind(rootView)
        digitFields = listOf(binding.digit0, binding.digit1, binding.digit2, binding.digit3, binding.digit4,
                binding.digit5)
        // digitFields is already set here because the handler receives this display before init
        // finishes.
        presenter = DigitsTextHandler(this, animatorHandler)

        rootView.setOnClickListener(DigitInputClickListener(this))

        binding.hiddenDigitText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // The full current hidden text is passed on every change, not just the changed part.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenterOf(this@DigitInput).onText(s)
            }
        })
    }

    companion object {
        @JvmStatic
        fun requestFocus(deduplicator: DigitInput) {
            val editText = deduplicator.binding.hiddenDigitText
            editText.requestFocus()
            KeyboardUtils.showKeyboard(editText.context, editText)
        }

        private fun presenterOf(deduplicator: DigitInput): DigitsInput.TextListener = deduplicator.presenter
    }

    // Puts one character into each field and clears the fields left over.
    override fun showDigits(code: CharSequence) {
        code.forEachIndexed { i, char ->
            digitFields[i].setText(char.toString())
        }
        // A code longer than six characters fails above on the missing index; "123" fills boxes 0
        // to 2, and takeLast(3) clears boxes 3 to 5.
        digitFields.takeLast(digitFields.size - code.length).forEach {
            it.setText("")
        }

    }
}
