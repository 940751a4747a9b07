/*
 * Reruns the stream-less screen with the arguments captured by its restart scope, passing every
 * value through unchanged except the first flag word.
 */
package o

import android.net.Uri

/**
 * Runs the stream-less screen again with the same arguments when its restart scope is recomposed.
 */
internal fun StreamLessWrapper(
    state: LiveStreamUiState.StreamLess,
    openTrackHelper: MessageInput,
    onErrorListener: PageScaffoldState,
    onDropoutEnabled: () -> Unit,
    onStreamStarted: (streamLabel: String, isLiveStream: Boolean) -> Unit,
    onDubbingChanged: (dubbingLabel: String) -> Unit,
    onQualityChanged: (qualityItem: String) -> Unit,
    onAbrInformationClicked: (abrLink: Uri) -> Unit,
    onFullscreenClick: (isInFullscreen: String) -> Unit,
    onEnterPiPClicked: (playbackRate: String) -> Unit,
    onPlaybackRateChanged: () -> Unit,
    onBackOnEpgExit: UiComposer,
    localizedResourceProvider: Int,
    onProgress: Int,
) {
    // Only localizedResourceProvider changes: its lowest bit is set, so 6 becomes 7 and 7 stays 7,
    // while onProgress and the composer are passed exactly as received.
    StreamLessScreen.StreamLessScreen(
        state,
        openTrackHelper,
        onErrorListener,
        onDropoutEnabled,
        onStreamStarted,
        onDubbingChanged,
        onQualityChanged,
        onAbrInformationClicked,
        onFullscreenClick,
        onEnterPiPClicked,
        onPlaybackRateChanged,
        onBackOnEpgExit,
        localizedResourceProvider or 1,
        onProgress
    )
}
