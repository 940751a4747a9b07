package o

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A [ResultCollector] that hands each value to [source] on the immediate main dispatcher. */
internal class ToAndroidStringCollector<T>(
    @JvmField var source: ResultHandler<T>,
    context: CoroutineContext
) : ResultCollector<T> {

    /**
     * Dispatchers.Main.immediate replaces any dispatcher in context, so delivery runs on the main
     * thread, without redispatching when already there.
     */
    private val collectContext = context + Dispatchers.Main.immediate

    override suspend fun collect(value: T) {
        withContext(collectContext) {
            source.awaitReady()
            source.deliver(value)
        }
    }
}
