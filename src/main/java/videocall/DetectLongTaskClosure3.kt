package videocall

import kotlinx.coroutines.CoroutineScope

class DetectLongTaskClosure3(
    private val task: VideoCallController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Emits the ReadState event for collectors of the controller's event flow.
        task.eventFlow.emit(VideoCallController.ReadState)
    }
}
