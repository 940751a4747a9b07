/*
 * Listens on one signal channel and type for breakout signals. When a signal carries a string
 * video_breakout_id, it stores the id on the view model and turns autoJoin on. It then appends an
 * AUTO_JOIN event only if isAutoJoinEnabled passes.
 */
package o

internal class VideoCallSignalListener(
    private val viewModel: VideoCallViewModel,
    channel: String,
    type: String,
) : SignalService.Listener(channel, type) {

    override fun onSignalReceived(signal: Map<String, Any?>) {
        super.onSignalReceived(signal)
        val breakoutId = signal["video_breakout_id"] as? String
        if (breakoutId != null) {
            viewModel.breakoutId = breakoutId
            viewModel.autoJoin.setValue(true)
            if (viewModel.isAutoJoinEnabled()) {
                viewModel.events.setValue(viewModel.events.getValue().plus(VideoCallEvent.AUTO_JOIN))
            }
        }
    }

}
