/*
 * Base class for notification processors, which supply their work in process(). The public
 * no-argument constructor takes the notification services and the coroutine scope from AppModule.
 * exceptionHandler logs any exception that reaches it. parseContent turns a JSON string into
 * notification content and falls back to an undefined content object when reading fails.
 */
package o

import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.services.gcm.content.UndefinedNotificationContent
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

abstract class NotificationProcessor private constructor(
    val services: NotificationServices,
    val scope: CoroutineScope) {

    /**
     * A coroutine context element registered under the exception handler key, so adding it to a
     * coroutine context routes uncaught coroutine exceptions to AppLogger.error.
     */
    class ExceptionLogger(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogger.error(exception)
        }
    }

    val exceptionHandler: CoroutineExceptionHandler = ExceptionLogger(CoroutineExceptionHandler.Key)

    constructor() : this(AppModule.notificationServices(), AppModule.scope)

    /**
     * Override to specify logic you want to be ran in processing a notification.
     */
    abstract fun process()


    companion object {
        // Only IOException is caught: the error is reported and an UndefinedNotificationContent is
        // returned, so callers always get a non-null result for that failure.
        fun parseContent(content: String): NotificationContent<*> {
            return try {
                ObjectMapperFactory.getObjectMapper().readValue(
                    content, NotificationContent::class.java
                ) as NotificationContent<*>
            } catch (e: IOException) {
                val message = "Unable to read json data."
                AppLogger.report(e, message)
                UndefinedNotificationContent()
            }
        }
    }
}
