package videocall

import kotlinx.coroutines.CoroutineScope

class DetectLongTaskClosure5(
    private val task: VideoCallController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Emits the WriteState event for collectors of the controller's event flow.
        task.eventFlow.emit(VideoCallController.WriteState)
    }
}
