/*
 * Shows the stream-less screen's top bar through ScreenTopBar with the given title and callback,
 * unless the composer lets the call be skipped.
 */
package o

import kotlin.jvm.internal.Intrinsics

/**
 * Top bar of the stream-less screen.
 */
internal fun StreamLessOverlay(
    streamName: String,
    onEnableGestures: () -> Unit,
    parentChanged: Int,
    onBackOnEpgExit: UiComposer,
    localizedResourceProvider: Int,
) {
    // Masked with 0xb, flags of 2 or 6 both give 2 and allow skipping; flags of 3 give 3 and
    // always run the body.
    if ((localizedResourceProvider and 0xb) == 2 && onBackOnEpgExit.skipping) {
        onBackOnEpgExit.skipToGroupEnd()
    } else {
        val tracer = SkipDurationButton.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter(
                "com.example.android.ui.livestream.compose.StreamLessScreen.<anonymous> (StreamLessScreen.kt:67)",
                ""
            )
        }
        ScreenTopBar.show(streamName, null, null, onEnableGestures, 0.0f, null, onBackOnEpgExit, parentChanged and 0x1c00, 54)
    }
}
