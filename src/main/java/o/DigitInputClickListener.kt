/*
 * Forwards any click, whichever view it came from, to DigitInput.requestFocus with the input given
 * at construction.
 */
package o

import android.view.View

/** A tap on the digit fields focuses the hidden input and opens the keyboard. */
class DigitInputClickListener(private val input: DigitInput) : View.OnClickListener {
    override fun onClick(v: View?) {
        DigitInput.requestFocus(input)
    }
}
