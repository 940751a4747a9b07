/*
 * Holds a fixed string, so that a call without arguments passes that string to the callback.
 */
package o

class StringCallbackAction(
    private val callback: (String) -> Unit,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        callback(text)
    }
}
