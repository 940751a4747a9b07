package o

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import o.AppLogger.error as logError

/**
 * Logs exceptions thrown in the coroutines it is attached to
 */
class ActionSentFallbackHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    
    /**
     * Uncaught coroutine failures end here; they are logged and swallowed, so the failing
     * coroutine does not crash the process.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        logError(exception)
    }
}
