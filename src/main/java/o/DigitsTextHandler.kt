/*
 * Shows incoming text on the display and tells the listener whether the text has filled the
 * display's length or only changed it.
 */
package o

class DigitsTextHandler(
    private val display: DigitsInput.Display,
    private val callback: DigitsInput.DigitsListener
) : DigitsInput.TextListener {

    override fun onText(text: CharSequence) {
        display.showDigits(text)
        // Empty text only clears the display; no callback fires.
        if (text.isNotEmpty()) {
            if (text.length == display.length) {
                callback.onDigitsComplete(text)
            } else {
                callback.onDigitsChange(text)
            }
        }
    }
}
