package o

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs exceptions thrown in the coroutines it is attached to
 */
class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    /**
     * Only logs the exception; the coroutine context is not inspected and nothing is rethrown or
     * retried.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.error(exception)
    }
}
