package videocall

import o.detectLongTask
import kotlinx.coroutines.CoroutineScope

class DetectLongTaskClosure5(
    private val task: detectLongTask
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Emits the Kickout event for collectors of the engine's event flow.
        task.eventFlow.emit(detectLongTask.Kickout)
    }
}
