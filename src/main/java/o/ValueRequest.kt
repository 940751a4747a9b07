/*
 * Callback contract that reports either an integer result or an error message.
 */
package o

interface ValueRequest {
    interface Listener {
        fun onValueError(errorMessage: String)

        fun onValueReady(result: Int)
    }
}
