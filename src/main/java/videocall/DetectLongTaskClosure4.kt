package videocall

import o.detectLongTask
import kotlinx.coroutines.CoroutineScope

class DetectLongTaskClosure4(
    private val task: detectLongTask
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Emits the AskUnmute event for collectors of the engine's event flow.
        task.eventFlow.emit(detectLongTask.AskUnmute)
    }
}
