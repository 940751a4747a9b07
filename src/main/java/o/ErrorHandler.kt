/*
 * Installs itself as the coroutine exception handler and sends each uncaught coroutine exception
 * to AppLogger.error, with no rethrow or recovery.
 */
package o

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorHandler(context: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(context), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        AppLogger.error(exception)
    }
}
