/*
 * Results arrive through Callback: an Int on success, a nullable message on error.
 */
package o

interface StepCounter {
    interface Callback {
        fun onValueReady(result: Int)
        fun onValueError(errorMessage: String?)
    }
}
