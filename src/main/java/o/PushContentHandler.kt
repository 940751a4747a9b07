package o

import com.prirero.android.services.gcm.content.NotificationContent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A push processor for a parsed [content], whose work is [handle].
 */
abstract class PushContentHandler<D : NotificationContent.NotificationData>(
    @JvmField val content: NotificationContent<D>
) : NotificationProcessor() {

    abstract fun handle()

    override fun process() = handle()

    fun handlerScope(): CoroutineScope = scope

    fun handlerContext(): CoroutineContext = exceptionHandler

    val repository get() = services.eventRepository
}
