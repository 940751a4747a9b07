/*
 * Suspend function that ignores its scope and emits a Flag event carrying the stored boolean into
 * the logger's shared stream.
 */
package o

import kotlinx.coroutines.CoroutineScope

class FlagEventEmitter(
    private val logger: DevLogger,
    private val flag: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        logger.events.emit(DevLogEvent.Flag(flag))
    }
}
