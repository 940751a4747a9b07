package videocall

import kotlinx.coroutines.CoroutineScope

class DetectLongTaskClosure4(
    private val task: VideoCallController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Emits the IconState event for collectors of the controller's event flow.
        task.eventFlow.emit(VideoCallController.IconState)
    }
}
