/*
 * Lays out the stream-less screen's body as a single box node. It creates the node with a
 * top-start box policy and the current density, layout direction and touch configuration, then
 * fills it through StreamLessBody. While hints are on and the input is empty, it also adds a
 * bottom-centred panel whose visibility follows the input's focus. Groups opened on the composer
 * are closed in reverse order at the end, so starts and ends must stay paired.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package o

import android.net.Uri
import kotlin.jvm.internal.Intrinsics

/**
 * Body of the stream-less screen's scaffold: the session content in a box, with an animated
 * panel at the bottom while the input is empty.
 */
internal fun StreamLessContent(
    contentOwner: ElementModifier,
    state: LiveStreamUiState.StreamLess,
    openTrackHelper: MessageInput,
    progressTracker: ProgressTracker,
    onStreamStarted: (streamLabel: String, isLiveStream: Boolean) -> Unit,
    onDubbingChanged: (dubbingLabel: String) -> Unit,
    onQualityChanged: (qualityItem: String) -> Unit,
    onAbrInformationClicked: (abrLink: Uri) -> Unit,
    onFullscreenClick: (isInFullscreen: String) -> Unit,
    onEnterPiPClicked: (playbackRate: String) -> Unit,
    onPlaybackRateChanged: () -> Unit,
    skippableElements: List<LiveSessionTab>,
    parentChanged: Int,
    parentChanged1: Int,
    onBackOnEpgExit: UiComposer,
    localizedResourceProvider: Int,
) {
    // After masking with 0x51, only a value of exactly 16 lets a skipping composer jump to the
    // group end; for example, flags 16 skip, while 17 or 0 run the body.
    if ((localizedResourceProvider and 0x51) == 16 && onBackOnEpgExit.skipping) {
        onBackOnEpgExit.skipToGroupEnd()
    } else {
        val tracer = SkipDurationButton.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter(
                "com.example.android.ui.livestream.compose.StreamLessScreen.<anonymous> (StreamLessScreen.kt:68)",
                ""
            )
        }
        onBackOnEpgExit.startReplaceableGroup(733328855)
        val measurePolicy = BoxPolicies.rememberBoxPolicy(Placement.topStart(), false, onBackOnEpgExit, 0)
        onBackOnEpgExit.startReplaceableGroup(-1323940314)
        val density = onBackOnEpgExit.consume(UiLocals.localDensity())
        val direction = onBackOnEpgExit.consume(UiLocals.localLayoutDirection())
        val touchConfiguration = onBackOnEpgExit.consume(UiLocals.localViewConfiguration())
        val nodeFactory = UiNode.factory()
        val materializer = Materializers.materializerOf(contentOwner)
        // Nodes are emitted only through a NodeApplier; with any other applier this throws
        // IllegalStateException.
        if (onBackOnEpgExit.applier !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        onBackOnEpgExit.startReusableNode()
        // A new node is created only while the composer is inserting; on recomposition the
        // existing node is used instead.
        if (onBackOnEpgExit.inserting) {
            onBackOnEpgExit.createNode(nodeFactory)
        } else {
            onBackOnEpgExit.useNode()
        }
        // Reuse is turned off while the four values are written onto the node, and turned back on
        // before its content is materialized.
        onBackOnEpgExit.disableReusing()
        NodeUpdater.set(onBackOnEpgExit, measurePolicy, UiNode.measurePolicySetter())
        NodeUpdater.set(onBackOnEpgExit, density, UiNode.densitySetter())
        NodeUpdater.set(onBackOnEpgExit, direction, UiNode.layoutDirectionSetter())
        NodeUpdater.set(onBackOnEpgExit, touchConfiguration, UiNode.viewConfigurationSetter())
        onBackOnEpgExit.enableReusing()
        materializer.invoke(SlotWrapper<UiNode>(onBackOnEpgExit), onBackOnEpgExit, 0)
        onBackOnEpgExit.startReplaceableGroup(2058660585)
        onBackOnEpgExit.startReplaceableGroup(-2137368960)
        val boxScope: BoxContentScope = DefaultBoxContentScope
        // The flag words for StreamLessBody are built from the caller's flags. For example,
        // parentChanged = 16 and parentChanged1 = 0 give 0x80000 or 0x7230 = 0x87230 for the first
        // word, and 0x1c0000 for the second, because 16 shr 18 is 0.
        val shiftedUp = parentChanged shl 12
        val shiftedDown = parentChanged shr 18
        StreamLessBody.render(
            state.loading,
            SizeModifiers.fillWidth(ElementModifier),
            state.meeting,
            state.schedule,
            null,
            state.hintEnabled,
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
            true,
            state.readOnly,
            onBackOnEpgExit,
            (parentChanged shl 15 and 0x380000) or 0x7230 or (shiftedUp and 0xe000000) or (shiftedUp and 0x70000000),
            (shiftedDown and 0x380) or ((shiftedDown and 0xe) or 0x1c0000 or (shiftedDown and 0x70)) or
                (shiftedDown and 0x1c00) or (0xe000 and (parentChanged1 shl 12)),
            0
        )
        // Once any text is typed, the panel is not emitted at all, so focus only matters while the
        // input is empty.
        if (state.hintEnabled && openTrackHelper.text.value.length == 0) {
            val focused = openTrackHelper.focused.value
            val enter = SlideTransitions.slideIn(ToIntMapper)
            val exit = SlideTransitions.slideOut(NumberToIntLambda)
            // The panel is shown while the input is unfocused and hidden when it gains focus; its
            // content lambda captures the input, the state and parentChanged.
            AnimatedReveal.show(
                !focused,
                boxScope.align(ElementModifier, Placement.bottomCenter()),
                enter,
                exit,
                null,
                ComposableLambdas.create(
                    onBackOnEpgExit,
                    -1682612806,
                    ReflectiveFieldSyncAction(openTrackHelper, state, parentChanged)
                ),
                onBackOnEpgExit,
                200064,
                16
            )
        }
        // Closes the two inner groups, then the node, then the two outer groups, mirroring the
        // starts above in reverse.
        onBackOnEpgExit.endReplaceableGroup()
        onBackOnEpgExit.endReplaceableGroup()
        onBackOnEpgExit.endNode()
        onBackOnEpgExit.endReplaceableGroup()
        onBackOnEpgExit.endReplaceableGroup()
    }
}
