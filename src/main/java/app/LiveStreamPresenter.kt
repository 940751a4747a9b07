/*
 * Keeps one live-stream session in a single StateFlow and pairs it with replaying shared flows for
 * ended, restart, question and poll signals. start records the session id, resets the state,
 * subscribes the socket with this presenter and starts loading. stop leaves the stream when
 * allowed, resets the state, unsubscribes and cancels the running coroutines. Loaders and updaters
 * run as blocks launched on the shared scope and are given this presenter, so they work on the
 * same state, pollAnswers and internal flows.
 */
package app

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o.InitialStateLoader
import o.InteractionUpdater
import o.LiveStreamLoader
import o.LiveStreamRemoteDataSource
import o.LiveStreamRepository
import o.LiveStreamSubscription
import o.LiveStreamUpdates
import o.LogDefaultClosure6
import o.PollVotingStateUpdater

class LiveStreamPresenter private constructor(
    internal val config: EventHolder,
    internal val repository: LiveStreamRepository,
    internal val socket: LiveStreamSubscription,
    private val streamSettings: AppSettings,
    internal val scope: CoroutineScope,
) : StreamStateSource, LiveStreamController {

    /**
     * Default wiring runs on the Main dispatcher. The SupervisorJob keeps one failed child from
     * cancelling its siblings, and the handler discards uncaught exceptions.
     */
    constructor() : this(
        config = EventHolder.getInstance(),
        repository = LiveStreamRemoteDataSource(),
        socket = LiveStreamUpdates(),
        streamSettings = AppSettings.getInstance(),
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })
    )

    /**
     * Assigned only in start. Reading it before then, as stop, submitAnswer or refreshInteraction
     * do, throws UninitializedPropertyAccessException.
     */
    internal lateinit var sessionId: String
    internal val state = MutableStateFlow(LiveStreamRepositoryObject())
    override fun streamState(): LiveStream.State? {
        return state.value.stream?.state
    }
    override fun isStreamLess(): Boolean? {
        return state.value.stream?.streamLess
    }
    /**
     * Each of these flows has a replay of 1, so a collector that subscribes late still receives
     * the last value emitted.
     */
    private val endedEvents = MutableSharedFlow<Boolean>(1)
    private val restartEvents = MutableSharedFlow<Boolean>(1)
    internal val questionEvents = MutableSharedFlow<Boolean>(1)
    internal val pollEvents = MutableSharedFlow<Boolean>(1)
    /**
     * Keyed by poll execution id and written only after a successful poll submission.
     */
    internal val pollAnswers = mutableMapOf<String, List<String>>()
    /**
     * Set by updatePoll on its last path. While it is true, withCountdownOffset returns the poll
     * unchanged.
     */
    private var skipCountdown = false
    override fun start(streamId: String) {
        sessionId = streamId

        state.update {
            LiveStreamRepositoryObject(streamId)
        }
        socket.subscribe(this, streamId)
        // The timer starts at zero, so the interaction loads at once; the stream's loader checks
        // whether it has ended once the state holds it.
        loadState(0L)
    }
    override fun stop() {
        // The stream is left only when there is no session token and an event is initialized.
        if (streamSettings.sessionToken.isNullOrEmpty() && config.isEventInitialized) {
            repository.leaveStream(config.currentEvent, sessionId)
        }
        state.update { LiveStreamRepositoryObject() }
        socket.unsubscribe()
        // cancelChildren cancels the running jobs but leaves the scope itself active, so a later
        // start can still launch work on it.
        scope.coroutineContext.cancelChildren()
    }
    override fun observeState(): StateFlow<LiveStreamRepositoryObject> = state.asStateFlow()
    override fun observeEnded(): SharedFlow<Boolean> = endedEvents.asSharedFlow()
    override fun observeRestart(): SharedFlow<Boolean> = restartEvents.asSharedFlow()
    /** True each time the questions that the stream's signals bring change its highlighted question. */
    override fun questionUpdates(): SharedFlow<Boolean> = questionEvents.asSharedFlow()
    /** The flag that each poll update came with (a new poll), false when it is cleared. */
    override fun pollUpdates(): SharedFlow<Boolean> = pollEvents.asSharedFlow()
    /**
     * The three coroutines run concurrently, so there is no order between the two loaders. The
     * third waits displayCountdown milliseconds before refreshing; for example, loadState(5000L)
     * refreshes after five seconds.
     */
    override fun loadState(displayCountdown: Long) {
        // the stream and its initial state (questions, poll, viewers) from the node
        scope.launch(block = LiveStreamLoader(displayCountdown, this))
        scope.launch(block = InitialStateLoader(displayCountdown, this))
        scope.launch {
            delay(displayCountdown)
            refreshInteraction()
        }
    }
    /**
     * The update and the optional refresh are separate coroutines, so the refresh may finish
     * before the question update does.
     */
    override fun updateQuestions(on: Boolean, askedUserId: Long, questions: List<Question>, switchesEnabled: Boolean) {
        scope.launch(block = LogDefaultClosure6(on, askedUserId, this, switchesEnabled, questions))
        scope.launch {
            if (on) refreshInteraction()
        }
    }
    override fun voteQuestion(question: Question, upvote: Boolean) {
        scope.launch { refreshInteraction() }
    }
    override fun updateInteraction(on: Boolean, askedUserId: Long, interaction: Interaction?) {
        scope.launch(block = InteractionUpdater(on, askedUserId, this, interaction))
    }
    /**
     * There are three paths. A published multiple-choice poll whose execution has showResults
     * false clears the poll. A published word-cloud poll is stored with the countdown offset and
     * leaves skipCountdown untouched. Any other poll, including null or one for an unpublished
     * stream, sets the flag and goes to the updater.
     */
    override fun updatePoll(poll: Poll?, on: Boolean) {
        if ((state.value.stream?.state == LiveStream.State.PUBLISHED)
            && (poll?.pollExecution != null && poll.pollExecution?.showResults == false) && poll.pollExecution?.type == Type.MULTIPLE_CHOICE) {
            state.update { it.copy(poll = null) }
            return
        }
        if (state.value.stream?.state == LiveStream.State.PUBLISHED &&
            poll != null && poll.pollExecution?.type == Type.WORD_CLOUD
        ) {
            state.update {
                it.copy(
                    poll = withCountdownOffset(poll)
                )
            }
            return
        }

        // The flag is set before the poll is stored, so the offset applied to it already follows
        // the new value.
        skipCountdown = on
        scope.launch(block = PollVotingStateUpdater(poll, this, on))
    }
    /**
     * Clears the poll only when one of the ids equals the current execution id. An empty list, or
     * a poll without an execution id, leaves the state as it is.
     */
    override fun closePolls(pollIds: List<String>) {
        val shouldClear = pollIds.any { pollId ->
            pollId == state.value.poll?.pollExecution?.id
        }
        
        if (shouldClear) {
            state.update { it.copy(poll = null) }
        }
    }
    override fun setActive(active: Boolean) {
        scope.launch { restartEvents.emit(active) }
    }
    /**
     * After waiting start milliseconds, the ended signal fires for any state other than PUBLISHED,
     * including when no stream is loaded.
     */
    override fun monitorFinished(start: Long) {
        scope.launch {
            delay(start)
            if (state.value.stream?.state != LiveStream.State.PUBLISHED) notifyStreamEnded()
        }
    }
    override suspend fun submitAnswer(answer: String, skip: Boolean): NetworkResult<Any> = repository.submitAnswer(config.currentEvent, sessionId, answer, skip)
    /**
     * Returns null without a request when no event is initialized, no poll is held, or the poll
     * has no execution. On success, word-cloud answers are appended: ["a"] plus ["b"] gives
     * ["a","b"]. Other poll types replace the answers. An error clears them. If no poll is held
     * when the result arrives, a new Poll is stored.
     */
    override suspend fun submitPollAnswers(selection: List<String>): NetworkResult<Any>? {
        val event = config.takeIf { it.isEventInitialized }?.currentEvent ?: return null
        val activePoll = state.value.poll ?: return null
        val execution = activePoll.pollExecution ?: return null
        val result = repository.submitPollAnswers(event, sessionId, execution.id!!, selection)
        when (result) {
            is NetworkResult.Success -> {
                state.update {
                    val poll = it.poll ?: Poll()
                    val answers = if (poll.pollExecution?.type == Type.WORD_CLOUD) {
                        poll.userAnswers.toMutableList().apply { addAll(selection) }
                    } else {
                        selection
                    }
                    pollAnswers[poll.pollExecution?.id ?: ""] = answers
                    it.copy(poll = poll.copy(userAnswers = answers))
                }
            }
            is NetworkResult.Error -> {
                state.update {
                    val poll = it.poll ?: Poll()
                    it.copy(poll = poll.copy(userAnswers = emptyList()))
                }
            }
            NetworkResult.Loading -> {}
        }
        return result
    }

    /**
     * Does nothing when no event is initialized. Any result other than Success leaves the
     * interaction as it was.
     */
    private suspend fun refreshInteraction() {
        if (!config.isEventInitialized) return
        val result = repository.getInteraction(config.currentEvent, sessionId)
        if (result is NetworkResult.Success) {
            state.update { it.copy(interaction = result.data) }
        }
    }

    /**
     * When skipCountdown is false and the countdown is positive, it returns a copy with 25 added:
     * 30 becomes 55. A null or zero countdown, or a set flag, returns the same poll.
     */
    internal fun withCountdownOffset(poll: Poll): Poll {
        if (!skipCountdown) {
            val countdownDuration = poll.pollExecution?.countdownDuration
            if (countdownDuration != null && countdownDuration > 0) {
                // Extends the countdown by 25
                return poll.copy(
                    pollExecution = poll.pollExecution!!.copy(countdownDuration = countdownDuration + 25)
                )
            }
        }
        return poll
    }

    private fun launchInteractionRefresh() {
        scope.launch { refreshInteraction() }
    }

    /**
     * The emission runs in a new coroutine on the scope, so the caller does not wait for it.
     */
    private suspend fun notifyStreamEnded() {
        scope.launch { endedEvents.emit(true) }
    }

    class ItemState(
        @JvmField var item: SectionModel.Item,
        @JvmField var selected: Boolean,
    )
}
