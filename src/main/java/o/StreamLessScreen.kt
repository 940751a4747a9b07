/*
 * Builds the stream-less screen. It collects a tab for each session part present in the state and
 * picks a top-bar title from those tabs. It then lays out a page scaffold whose top bar is
 * StreamLessOverlay and whose body is StreamLessContent; the body receives the tab list and the
 * same fill-size modifier as the scaffold. When the restart group ends with a scope, that scope
 * reruns the screen through StreamLessWrapper with the same arguments.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package o

import android.net.Uri
import kotlin.jvm.internal.Intrinsics

open class StreamLessScreen : ScreenHost.Listener {

    companion object {
        /**
         * Screen for a session without a stream: a scaffold with a top bar and the session content.
         */
        @JvmStatic
        fun StreamLessScreen(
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
            onProgress: Int
        ) {
            // Every statement up to endRestartGroup runs inside this restart group, and its
            // children use the composer returned here.
            val composer = onBackOnEpgExit.startRestartGroup(-1663022511)
            val tracer = SkipDurationButton.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.example.android.ui.livestream.compose.StreamLessScreen (StreamLessScreen.kt:29)",
                    ""
                )
            }
            // Tabs are added in a fixed order: viewers, poll, QnA, then session. A null part adds
            // no tab, so the list holds zero to four entries.
            val skippableElements = ArrayList<LiveSessionTab>()
            state.info?.let { skippableElements.add(LiveSessionTab.Viewers(it)) }
            state.meeting?.let { skippableElements.add(LiveSessionTab.Poll(it)) }
            state.schedule?.let { skippableElements.add(LiveSessionTab.QnA(it)) }
            state.link?.let { skippableElements.add(LiveSessionTab.Session(it)) }
            // The progress tracker is obtained through this composer and handed to the content.
            val progressTracker = ProgressTrackers.remember(composer)
            val numberFormatter = composer.consume(LocalFormatters.valueFormatter())
            // Only a single tab yields a title: with one entry, its title goes through the value
            // formatter, while zero or several entries leave the top bar's title empty.
            val defaultStream =
                if (skippableElements.size == 1) numberFormatter.format(skippableElements.first().title) else ""
            // The same fill-size modifier is passed to the scaffold and reused as the content
            // box's modifier.
            val overlayState = SizeModifiers.fillSize(ElementModifier)

            // The top bar receives localizedResourceProvider as its parentChanged, and the body
            // receives it and onProgress as its two parent flag words. The scaffold's own flag
            // word keeps the 0x70 bits of the caller's flags shifted right by 3; for example,
            // 0x380 gives 0x70 or 0x186 = 0x1f6.
            PageScaffold.layout(
                overlayState,
                onErrorListener,
                ComposableLambdas.create(composer, -1123795860, { topBarComposer: UiComposer, changed: Int ->
                    StreamLessOverlay(
                        defaultStream,
                        onDropoutEnabled,
                        localizedResourceProvider,
                        topBarComposer,
                        changed
                    )
                }),
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                0L,
                0L,
                ComposableLambdas.create(composer, 464690899, { _: ContentPadding, contentComposer: UiComposer, changed: Int ->
                    StreamLessContent(
                        overlayState,
                        state,
                        openTrackHelper,
                        progressTracker,
                        onStreamStarted,
                        onDubbingChanged,
                        onQualityChanged,
                        onAbrInformationClicked,
                        onFullscreenClick,
                        onEnterPiPClicked,
                        onPlaybackRateChanged,
                        skippableElements,
                        localizedResourceProvider,
                        onProgress,
                        contentComposer,
                        changed
                    )
                }),
                composer,
                (localizedResourceProvider shr 3 and 0x70) or 0x186,
                12582912,
                131064
            )
            // When endRestartGroup returns a scope, the registered lambda ignores its flag
            // argument and reruns the screen through StreamLessWrapper, which sets the lowest flag
            // bit.
            composer.endRestartGroup()?.updateScope { scopeComposer: UiComposer, _: Int ->
                StreamLessWrapper(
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
                    scopeComposer,
                    localizedResourceProvider,
                    onProgress
                )
            }
        }
    }

    override fun onAttached(host: ScreenHost) {
    }

    override fun onDetached(host: ScreenHost) {
    }

    override fun onHidden() {
    }

    override fun onDismissed() {
    }

    override fun onShown() {
    }
}
