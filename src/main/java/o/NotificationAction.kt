/*
 * Adapts NotificationProcessor for subclasses: process only runs execute, and the accessors expose
 * the inherited scope, exception handler and repository. logMessage logs at error level.
 */
package o

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * A push processor whose work is [execute].
 */
abstract class NotificationAction : NotificationProcessor() {

    abstract fun execute()

    override fun process() = execute()

    fun scope(): CoroutineScope = scope

    fun exceptionHandler(): CoroutineExceptionHandler = exceptionHandler

    val eventRepository get() = services.eventRepository

    fun logMessage(message: String) = AppLogger.error(message)
}
