package common

import o.ErrorReporter

/** Reports an error that a background load or script could not pass on to a screen. */
object ErrorHandler {
    @JvmStatic
    fun handle(t: Throwable) = ErrorReporter.report(t)
}
