/*
 * Coroutine exception handler that logs each uncaught coroutine exception through AppLogger, under
 * whatever context key the caller supplies.
 */
package o

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import o.AppLogger.error as logError

/**
 * Handler for uncaught exceptions thrown in coroutines
 */
class ActionSentExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        logError(exception)
    }
}
