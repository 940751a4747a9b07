/*
 * Builds the live stream screen from the view model's UI state and a shared screenState holder,
 * picking the studio view (full or minimized), the waiting room, or a loading view. User actions
 * become callbacks that drive the shared live player, the view model, or flags in screenState.
 * After the layout, effects take the first pending event and the first pending message one at a
 * time. Each effect removes the item it handled, so the next recomposition picks up the next one.
 * Every group opened on the composer must be closed in reverse order before endRestartGroup.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE")

package app

import android.content.res.Configuration
import android.net.Uri
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.exoplayer2.ExoPlayer
import com.prirero.android.domain.model.livestream.LiveStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.LiveStreamUiState
import o.DocumentOpenCoroutine
import o.RateLimitedSaveCoroutine

/**
 * Composition local read once per composition at the screen root, where the first entry of its
 * backgroundColors fills the whole screen.
 */
val LocalLiveStreamColors: ProvidableLocal<LiveStreamColors> = LazyValue(LiveStreamColorsFactory)

// Each colour is an ARGB value packed into the upper 32 bits of the colour's ULong.
val DefaultLiveStreamColors: LiveStreamColors = LiveStreamColors(
    listOf(
        Color((0xFF4A4A4A.toULong() and 0xffffffffUL) shl 32),
        Color((0xFFBEBEBE.toULong() and 0xffffffffUL) shl 32),
        Color((0xFFF3F3F3.toULong() and 0xffffffffUL) shl 32)
    ),
    listOf(
        Color.neutral,
        Color((0xFFF3F3F3.toULong() and 0xffffffffUL) shl 32)
    ),
    listOf(
        Color((0xFF3587FB.toULong() and 0xffffffffUL) shl 32),
        Color((0xFF2DD269.toULong() and 0xffffffffUL) shl 32)
    ),
    Color((0xFFFB4F15.toULong() and 0xffffffffUL) shl 32),
    Color.neutral
)

/**
 * changedFlags carries the caller's change bits; bits of it are shifted and masked into the flags
 * passed to each child content, and the restart scope re-invokes this function with changedFlags
 * or 1.
 */
fun LiveStreamScreen(
    viewModel: LiveStreamViewModel,
    screenState: LiveStreamScreenState,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onMinimize: () -> Unit,
    onOpenUri: (Uri) -> Unit,
    onOpenUrl: (String) -> Unit,
    onStreamStarted: () -> Unit,
    parentComposer: UiComposer,
    changedFlags: Int
) {
    // Matched by endRestartGroup at the very end; the scope registered there re-runs this whole
    // function when state it read changes.
    val composer = parentComposer.startRestartGroup(-1683908606)
    val tracer = ComposerTracing.tracer
    if (tracer != null && tracer.isTraceInProgress()) {
        // Tracing is switched on, but this screen records no trace event.
    }
    // uiState is kept as a State rather than a plain value, so the lambdas below read the latest
    // state when they run, not the value from this composition.
    val uiState = SharedUtils.collectState(viewModel.pendingState, null, composer)
    val scaffoldState = ScaffoldStates.rememberState(composer)
    // The sheet starts hidden; only the effect keyed on showSubtitlesSheet further down opens or
    // closes it.
    val sheetState = BottomSheets.rememberSheetState(
        ModalBottomSheetValue.Hidden,
        null,
        true,
        null,
        composer,
        390,
        10
    )
    val tracks = viewModel.pendingUpdates.value
    // Null and empty track lists both hide the subtitles button, so it shows only when at least
    // one track is known.
    screenState.showSubtitlesButton.value = !(tracks == null || tracks.isEmpty())
    val configuration = composer.consume(AndroidLocals.localConfiguration()) as Configuration
    // Read on every composition, so a rotation that changes the configuration updates isPortrait.
    screenState.isPortrait.value = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    val currentUiState = uiState.value
    composer.startReplaceableGroup(1618982084)
    val uiStateChanged = composer.changed(uiState)
    val screenStateChanged = composer.changed(screenState)
    val onStreamStartedChanged = composer.changed(onStreamStarted)
    var autoStartEffect = composer.rememberedValue()
    // The effect lambda is rebuilt only when uiState, screenState or onStreamStarted changes, or
    // on first composition when nothing is remembered yet.
    if (uiStateChanged or screenStateChanged or onStreamStartedChanged || autoStartEffect === UiComposer.empty) {
        val effect: suspend CoroutineScope.() -> Unit = {
            val streaming = uiState.value as? LiveStreamUiState.Studio
            if (streaming != null) {
                // Only a studio stream in LIVE state qualifies, and only while autoStartHandled is
                // false.
                if (streaming.streamState != LiveStream.State.FINISHED && streaming.streamState != LiveStream.State.PUBLISHED && streaming.streamState == LiveStream.State.LIVE && !screenState.autoStartHandled.value) {
                    // Set before calling onStreamStarted, so a relaunch of this effect on a later
                    // state change never calls it a second time for the same screenState.
                    screenState.autoStartHandled.value = true
                    onStreamStarted()
                }
            }
        }
        autoStartEffect = effect
        composer.updateRememberedValue(autoStartEffect)
    }
    composer.endReplaceableGroup()
    // Keyed on the current state value, so the check runs again each time the UI state changes,
    // for example when the stream becomes LIVE.
    Effects.launchedEffect(currentUiState, autoStartEffect as suspend CoroutineScope.() -> Unit, composer, 64)

    // Only used to build the second flags argument of LiveStreamContent.
    val shiftedFlags = changedFlags shr 3
    composer.startReplaceableGroup(1157296644)
    val fullscreenKeyChanged = composer.changed(screenState)
    var fullscreenCallback = composer.rememberedValue()
    // Remembered per screenState, so children receive the same callback instance across
    // recompositions and can skip when nothing else changed.
    if (fullscreenKeyChanged || fullscreenCallback === UiComposer.empty) {
        val callback: (Boolean) -> Unit = { fullscreen ->
            screenState.isFullScreen.value = fullscreen
        }
        fullscreenCallback = callback
        composer.updateRememberedValue(fullscreenCallback)
    }
    composer.endReplaceableGroup()
    val onFullscreenChange = fullscreenCallback as (Boolean) -> Unit

    composer.startReplaceableGroup(1157296644)
    val toggleKeyChanged = composer.changed(screenState)
    var toggleCallback = composer.rememberedValue()
    if (toggleKeyChanged || toggleCallback === UiComposer.empty) {
        // Each call flips chatExpanded, so two calls leave it as it was.
        val callback: () -> Unit = {
            val state = screenState
            val expanded = !state.chatExpanded.value
            state.chatExpanded.value = expanded
        }
        toggleCallback = callback
        composer.updateRememberedValue(toggleCallback)
    }
    composer.endReplaceableGroup()
    val onToggleChat = toggleCallback as () -> Unit

    composer.startReplaceableGroup(1157296644)
    val pauseKeyChanged = composer.changed(screenState)
    var pauseCallback = composer.rememberedValue()
    if (pauseKeyChanged || pauseCallback === UiComposer.empty) {
        // Stops the shared player and records that the pause came from the user.
        val callback: () -> Unit = {
            SharedUtils.livePlayer().setPlaying(false)
            screenState.pausedByUser.value = true
        }
        pauseCallback = callback
        composer.updateRememberedValue(pauseCallback)
    }
    composer.endReplaceableGroup()
    val onPause = pauseCallback as () -> Unit

    // Not remembered, so a new lambda is made on each composition. With exactly one track and
    // subtitles showing, it clears text track overrides and hides them. With exactly one track and
    // subtitles hidden, it selects that track and shows them. For null, zero or several tracks, it
    // opens the track sheet instead.
    val onSubtitlesClick: () -> Unit = {
        val currentTracks = viewModel.pendingUpdates.value
        if (currentTracks != null && currentTracks.size == 1 && screenState.showSubtitles.value) {
            val player: ExoPlayer = SharedUtils.livePlayer().player
            // Track type 3 is the text (subtitle) track type.
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .clearOverridesOfType(3).build()
            screenState.showSubtitles.value = false
        } else {
            val singleTracks = viewModel.pendingUpdates.value
            if (singleTracks != null && singleTracks.size == 1 && !screenState.showSubtitles.value) {
                val availableTracks = viewModel.pendingUpdates.value
                if (availableTracks != null) {
                    val track = availableTracks.firstOrNull()
                    if (track != null) {
                        SharedUtils.livePlayer().selectSubtitleTrack(track)
                    }
                }
                screenState.showSubtitles.value = true
            } else {
                screenState.showSubtitlesSheet.value = true
            }
        }
    }

    // Launched in the view model's scope, so the submission keeps running if this composition
    // leaves; the work itself is in RateLimitedSaveCoroutine.
    val onSubmitQuestion: (String, Boolean) -> Unit = { text, anonymously ->
        val vm = viewModel
        SharedUtils.viewModelScope(vm).launch(block = RateLimitedSaveCoroutine(vm, text, anonymously))
    }

    // The multi-word tooltip appears once per run of spaced input. Typing "a b" adds the tooltip
    // and sets the flag, "a bc" adds nothing, and "abc" clears the flag, so the next space shows
    // the tooltip again.
    val onAnswerTextChange: (String) -> Unit = { text ->
        val vm = viewModel
        if (text.contains(" ") && !vm.multiWordHintShown) {
            vm.multiWordHintShown = true
            val messages = vm.pendingResources.value +
                UiMessage(vm.strings.localize("live-stream.polling.alert.multiple_word_answer_tooltip"))
            vm.pendingResources.value = messages
        } else if (!text.contains(" ")) {
            vm.multiWordHintShown = false
        }
    }

    // The poll comes from either the studio or the stream-less state; with Empty it is null and
    // the answer is dropped.
    val onSubmitAnswer: (String) -> Unit = { answer ->
        val vm = viewModel
        val poll = when (val state = vm.pendingState.value) {
            is LiveStreamUiState.StreamLess -> state.pollUiState
            is LiveStreamUiState.Studio -> state.pollUiState
            LiveStreamUiState.Empty -> null
        }
        if (poll != null) {
            // Compared after trimming, so " yes " matches a stored "yes"; a repeated answer only
            // shows the already-submitted message and is not sent.
            val alreadySubmitted = if (poll.userAnswers.contains(answer.trim())) {
                val messages = vm.pendingResources.value +
                    UiMessage(vm.strings.localize("live-stream.polling.alert.already_submitted_answer"))
                vm.pendingResources.value = messages
                true
            } else {
                false
            }
            if (!alreadySubmitted) {
                val answers = listOf(answer.trim())
                // Counts the answer being sent. With answerLimit 3 and one earlier answer, 2 < 3
                // gives "you can submit more"; with two earlier answers, 3 < 3 is false and gives
                // the thank-you text.
                val confirmation = if (poll.userAnswers.size + 1 < poll.answerLimit) {
                    vm.strings.localize("live-stream.polling.alert.you_can_submit_more")
                } else {
                    vm.strings.localize("live-stream.polling.alert.thank_you_for_answer")
                }
                // Sends a one-element list holding the trimmed answer, together with the message
                // to show.
                vm.fetchPending(answers, UiMessage(confirmation))
            }
        }
    }

    val onSubmitSelection: () -> Unit = {
        val options = screenState.selectedAnswers
        val selection = if (screenState.votingLocked.value || options.isEmpty()) null else options
        if (selection != null) {
            // Copies the selected answers into a list before handing them over.
            viewModel.submitSelection(selection.toList())
        }
    }

    val onRefresh: () -> Unit = {
        viewModel.refresh()
    }

    // Opening a document runs in the view model's scope, like question submission.
    val onOpenDocument: (String) -> Unit = { documentId ->
        val vm = viewModel
        SharedUtils.viewModelScope(vm).launch(block = DocumentOpenCoroutine(vm, documentId))
    }

    // Fills the whole screen, painted with the first background colour from LocalLiveStreamColors.
    val boxModifier = Backgrounds.background(
        Sizing.fillMaxSize(UiModifier),
        (composer.consume(LocalLiveStreamColors) as LiveStreamColors).backgroundColors[0],
        Shapes.rectangle()
    )
    composer.startReplaceableGroup(733328855)
    val measurePolicy = BoxLayout.rememberMeasurePolicy(BoxAlignment.topStart(), false, composer, 0)
    composer.startReplaceableGroup(-1323940314)
    val density = composer.consume(UiLocals.localDensity())
    val layoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
    val viewConfiguration = composer.consume(UiLocals.localViewConfiguration())
    val nodeFactory = UiNode.Constructor
    val skippableContent = Layouts.materializerOf(boxModifier)
    // The box node can only be emitted under UiApplier; anything else stops composition with this
    // exception.
    if (composer.applier !is UiApplier) {
        throw IllegalStateException("Invalid applier")
    }
    composer.startReusableNode()
    // A fresh node is created when inserting; otherwise the existing node at this position is
    // reused.
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    composer.disableReusing()
    // Measure policy, density, layout direction and view configuration are set on the node before
    // the modifier content and the children are composed.
    NodeUpdater.set(composer, measurePolicy, UiNode.measurePolicySetter())
    NodeUpdater.set(composer, density, UiNode.densitySetter())
    NodeUpdater.set(composer, layoutDirection, UiNode.layoutDirectionSetter())
    NodeUpdater.set(composer, viewConfiguration, UiNode.viewConfigurationSetter())
    composer.enableReusing()
    skippableContent.invoke(SlotWrapper(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    composer.startReplaceableGroup(-2137368960)
    val boxScope = BoxScopeImpl
    val state = uiState.value
    // Studio shows the minimized or the full view depending on isPictureInPicture; StreamLess
    // shows the waiting room; any other state shows loading.
    if (state is LiveStreamUiState.Studio) {
        composer.startReplaceableGroup(-4965431)
        if (screenState.isPictureInPicture.value) {
            composer.startReplaceableGroup(-4965381)
            MinimizedLiveStream(
                Sizing.fillMaxSize(UiModifier),
                state,
                screenState,
                onFullscreenChange,
                onToggleChat,
                onSubtitlesClick,
                onPause,
                null,
                composer,
                ((changedFlags shl 3) and 0x380) or 0xc00046
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-4964805)
            // Passes the current subtitle track list, which may be null.
            val subtitleTracks = viewModel.pendingUpdates.value
            LiveStreamContent(
                state,
                subtitleTracks,
                screenState,
                sheetState,
                scaffoldState,
                onBack,
                onSubmitQuestion,
                onAnswerTextChange,
                onSubmitAnswer,
                onFullscreenChange,
                onToggleChat,
                onSubtitlesClick,
                onPause,
                onSubmitSelection,
                onOpenUri,
                onOpenUrl,
                onOpenDocument,
                onStreamStarted,
                composer,
                ((changedFlags shl 3) and 0x380) or 0x48 or ((changedFlags shl 9) and 0x70000),
                (0xe000 and shiftedFlags) or (shiftedFlags and 0x70000) or (changedFlags and 0x1c00000)
            )
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
    } else if (state is LiveStreamUiState.StreamLess) {
        composer.startReplaceableGroup(-4963594)
        val waitingFlags = changedFlags shl 6
        WaitingRoomContent(
            state,
            screenState,
            scaffoldState,
            onClose,
            onSubmitQuestion,
            onAnswerTextChange,
            onSubmitAnswer,
            onOpenUri,
            onOpenUrl,
            onOpenDocument,
            onSubmitSelection,
            composer,
            (0x1c00000 and waitingFlags) or ((changedFlags and 0x70) or 8 or (changedFlags and 0x1c00)) or
                (waitingFlags and 0xe000000),
            0
        )
        composer.endReplaceableGroup()
    } else {
        composer.startReplaceableGroup(-4963030)
        LoadingContent(composer, 0)
        composer.endReplaceableGroup()
    }
    // Closes the groups and the node opened for the box, in reverse order of opening.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()

    // Only the first queued action is handled per composition; removing it at the end of the
    // effect changes pendingActions, which recomposes and exposes the next one.
    val pendingEvent = viewModel.pendingActions.value.firstOrNull()
    composer.startReplaceableGroup(1774170207)
    if (pendingEvent != null) {
        // Keyed on the event object, so the same instance is not handled twice while it stays
        // first.
        Effects.launchedEffect(pendingEvent, {
            if (pendingEvent is MinimizeEvent) {
                SharedUtils.livePlayer().inMiniPlayer = true
                screenState.isPictureInPicture.value = true
                onMinimize()
            } else if (pendingEvent is RestoreEvent) {
                SharedUtils.livePlayer().inMiniPlayer = false
                screenState.isPictureInPicture.value = false
            } else if (pendingEvent is StreamEndedEvent) {
                // Read before the player is released, so the choice between closing and showing
                // the ended dialog reflects whether the mini player was active when the stream
                // ended.
                val wasInMiniPlayer = SharedUtils.livePlayer().inMiniPlayer
                val livePlayer = SharedUtils.livePlayer()
                livePlayer.activeStream = null
                livePlayer.release()
                if (wasInMiniPlayer) {
                    onClose()
                } else {
                    screenState.showEndedDialog.value = true
                }
            } else if (pendingEvent is PollShownEvent) {
                screenState.showPoll.value = true
            } else if (pendingEvent is PollHiddenEvent) {
                screenState.showPoll.value = false
            } else if (pendingEvent is QuestionsShownEvent) {
                screenState.questionsVisible.value = true
            } else if (pendingEvent is QuestionsHiddenEvent) {
                screenState.questionsVisible.value = false
            } else if (pendingEvent is VotingLockedEvent) {
                screenState.votingLocked.value = true
            } else if (pendingEvent is VotingReopenedEvent) {
                // Selections are cleared before unlocking, so reopened voting starts with nothing
                // selected.
                screenState.selectedAnswers.clear()
                screenState.votingLocked.value = false
            }
            val vm = viewModel
            val eventId = pendingEvent
            // Removes by identity, so another event that is equal but a different object stays
            // queued.
            vm.pendingActions.value = vm.pendingActions.value.filter { it !== eventId }
        }, composer, 64)
    }
    composer.endReplaceableGroup()

    val sheetVisible = screenState.showSubtitlesSheet.value
    composer.startReplaceableGroup(511388516)
    val sheetScreenStateChanged = composer.changed(screenState)
    val sheetStateChanged = composer.changed(sheetState)
    var sheetEffect = composer.rememberedValue()
    // Rebuilt only when screenState or sheetState changes; the body reads the flag at run time.
    if (sheetScreenStateChanged or sheetStateChanged || sheetEffect === UiComposer.empty) {
        val effect: suspend CoroutineScope.() -> Unit = {
            // show() opens the sheet half-expanded when it has that anchor, else expanded.
            if (screenState.showSubtitlesSheet.value) {
                sheetState.show()
            } else {
                sheetState.hide()
            }
        }
        sheetEffect = effect
        composer.updateRememberedValue(sheetEffect)
    }
    composer.endReplaceableGroup()
    // Keyed on the flag's value, so each change of showSubtitlesSheet relaunches the effect and
    // moves the sheet to match.
    Effects.launchedEffect(sheetVisible, sheetEffect as suspend CoroutineScope.() -> Unit, composer, 64)

    // Messages are shown one at a time: the first is displayed, then dismissed by id, which makes
    // the next one first.
    val message = viewModel.pendingResources.value.firstOrNull()
    if (message != null) {
        Effects.launchedEffect(message, {
            val hostState = scaffoldState.snackbarHostState
            val text = message.text
            // showSnackbar suspends until the snackbar is dismissed or its short duration ends, so
            // dismissMessage runs only after the message has left the screen.
            hostState.showSnackbar(text, null, SnackbarDuration.Short)
            viewModel.dismissMessage(message.id)
        }, composer, 64)
    }

    // endRestartGroup gives a scope only when this composition read state that can change; the
    // scope recomposes the screen with the same arguments.
    composer.endRestartGroup()?.updateScope { nextComposer, _ ->
        LiveStreamScreen(
            viewModel,
            screenState,
            onBack,
            onClose,
            onMinimize,
            onOpenUri,
            onOpenUrl,
            onStreamStarted,
            nextComposer,
            changedFlags or 1
        )
    }
}
