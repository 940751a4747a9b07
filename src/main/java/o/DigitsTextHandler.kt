package o

/**
 * Shows the text and reports it as complete or changed.
 */
class DigitsTextHandler(
    private val display: DigitsInput.Display,
    private val callback: DigitsInput.Listener
) : DigitsInput.TextListener {

    override fun onTextChanged(text: CharSequence?) {
        display.showText(text ?: "")
        // Null or empty text only clears the display; no callback fires.
        if (!text.isNullOrEmpty()) {
            if (text.length == display.digitCount()) {
                callback.onDigitsComplete(text)
            } else {
                callback.onDigitsChange(text)
            }
        }
    }
}
