/*
 * Feeds a LiveStreamController from two sources: signal socket channels and the player's metadata
 * events. subscribe stores the stream id and controller, registers this object as a player
 * listener and opens channels for stream updates, questions and interactions. enablePolls adds the
 * poll channels, and subscribeWordCloud follows one poll's word-cloud results. While polls are not
 * enabled, metadata drives poll state; non-null metadata always drives the question list.
 * subscribe must run before enablePolls or subscribeWordCloud, because both read the lateinit
 * liveStreamId; unsubscribe clears the remembered execution and question and removes every
 * listener.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.utils.ObjectMapperFactory
import app.LiveStreamController
import app.SignalProvider
import java.util.concurrent.atomic.AtomicReference

class LiveStreamUpdates private constructor(
    private val signal: SignalSocket,
    internal val mapper: ObjectMapper,
) : LiveStreamSubscription, PlayerEventListener {

    private var liveStreamChannel: SignalSocket.SignalListener? = null

    // When set, polls arrive through signal channels and poll data in the stream metadata is ignored.
    private var pollEnabled = false
    private var pollChannel: SignalSocket.SignalListener? = null
    private var interactionsChannel: SignalSocket.SignalListener? = null
    private var pollUpdateChannel: SignalSocket.SignalListener? = null
    private var questionsChannel: SignalSocket.SignalListener? = null
    private var wordCloudChannel: SignalSocket.SignalListener? = null
    private var hideResultsChannel: SignalSocket.SignalListener? = null

    private lateinit var liveStreamId: String
    internal var callbacks: LiveStreamController? = null

    /**
     * The last poll execution seen. Incoming executions are compared with it to decide whether the
     * controller should treat a poll as new or as newly showing results.
     */
    internal val currentExecution = AtomicReference<PollExecution?>()
    private val currentQuestion = AtomicReference<Question?>()
    /**
     * This reference is held so that subscribe and unsubscribe add and remove the same object from
     * the player's listener list.
     */
    private val listener: PlayerEventListener = this

    /**
     * Obtains the socket and mapper from their providers; the private constructor takes them
     * directly.
     */
    constructor() : this(SignalProvider.getSignal(), ObjectMapperFactory.getObjectMapper())

    override fun subscribe(callbacks: LiveStreamController, liveStreamId: String) {
        this.liveStreamId = liveStreamId
        this.callbacks = callbacks

        Player.instance.listeners.add(listener)

        // Each channel is removed before it is replaced, so a repeated subscribe does not leave
        // the previous listener for the same name registered.
        signal.removeListener(liveStreamChannel)
        liveStreamChannel = TimeoutSignalListener(
            this,
            "liveStream_$liveStreamId",
            "document/live_stream/$liveStreamId/update",
        )
        signal.addListener(liveStreamChannel)

        signal.removeListener(questionsChannel)
        questionsChannel = QuestionsSignalListener(
            this,
            "questions_$liveStreamId",
            "liveStream/$liveStreamId/questions",
        )
        signal.addListener(questionsChannel)

        signal.removeListener(interactionsChannel)
        interactionsChannel = InteractionSignalListener(
            this,
            "vm_interactions_$liveStreamId",
            "liveStream/$liveStreamId/interactions",
        )
        signal.addListener(interactionsChannel)
    }

    /**
     * Resetting the remembered execution and question makes the first poll and question after a
     * later subscribe count as new.
     */
    override fun unsubscribe() {
        currentExecution.set(null)
        currentQuestion.set(null)

        callbacks = null

        Player.instance.listeners.remove(listener)

        signal.removeListener(liveStreamChannel)
        signal.removeListener(interactionsChannel)
        signal.removeListener(questionsChannel)
        signal.removeListener(pollChannel)
        signal.removeListener(pollUpdateChannel)
        signal.removeListener(wordCloudChannel)
        signal.removeListener(hideResultsChannel)
    }

    override fun enablePolls(enabled: Boolean) {
        pollEnabled = enabled
        // When disabling, only the flag changes, so metadata polls are handled again; no poll
        // channels are created.
        if (!enabled) return

        signal.removeListener(pollChannel)
        pollChannel = PollSignalListener(
            this,
            "poll_$liveStreamId",
            "$liveStreamId/poll/executed",
        )
        signal.addListener(pollChannel)

        signal.removeListener(pollUpdateChannel)
        pollUpdateChannel = WordCloudSignalListener(
            this,
            "poll_execution_update_$liveStreamId",
            "$liveStreamId/poll/execution/update",
        )
        signal.addListener(pollUpdateChannel)

        signal.removeListener(hideResultsChannel)
        hideResultsChannel = HiddenExecutionsSignalListener(
            this,
            "poll_hide-results_$liveStreamId",
            "$liveStreamId/poll/hide-results",
        )
        signal.addListener(hideResultsChannel)
    }

    override fun subscribeWordCloud(pollId: String) {
        // Only one word-cloud channel exists at a time, so switching to another pollId stops
        // results for the previous poll.
        signal.removeListener(wordCloudChannel)
        wordCloudChannel = object : SignalSocket.SignalListener(
            "word_cloud_$liveStreamId",
            "$liveStreamId/word-cloud/results/$pollId",
        ) {
            override fun onSignalReceived(values: Map<String, Any>) {
                super.onSignalReceived(values)
                val poll: Poll = mapper.convertValue(values, object : TypeReference<Poll>() {})
                // The update is passed on when the controller is stream-less, or when the
                // execution neither shows results nor has closed voting. For example, a
                // non-stream-less controller with showResults true drops the update.
                val isPrepared = (callbacks?.isStreamLess() == true ||
                    (poll.pollExecution?.showResults != true && poll.pollExecution?.votingClosed != true))
                if (isPrepared) {
                    val execution = currentExecution.get()
                    callbacks?.updatePoll(
                        poll = poll,
                        on =
                        execution?.id != poll.pollExecution?.id ||
                            (execution?.showResults != true && poll.pollExecution?.showResults == true),
                    )
                }
            }
        }
        signal.addListener(wordCloudChannel)
    }

    override fun onMetaData(metadata: Map<String, Any?>?) {
        AppLogger.debug("metadata: $metadata")
        (metadata?.get("is_live") as? Boolean)?.let { callbacks?.setActive(it) }
        if (metadata == null) return

        if (!pollEnabled) {
            val pollData = metadata["poll"] as? Map<*, *>
            // The raw poll map is wrapped under the pollExecution key so the mapper can convert it
            // as a whole Poll.
            val poll: Poll = mapper.convertValue(
                mapOf("pollExecution" to pollData),
                object : TypeReference<Poll>() {},
            )
            val pollExecution = poll.pollExecution
            when {
                // A missing execution, or closed voting with results hidden, clears the poll and
                // also drops the word-cloud channel.
                pollExecution == null || (pollExecution.votingClosed && !pollExecution.showResults) -> {
                    currentExecution.set(null)
                    callbacks?.updatePoll(null, false)
                    signal.removeListener(wordCloudChannel)
                }
                else -> {
                    // getAndSet stores the new execution and returns the previous one for the
                    // comparisons below.
                    val old = currentExecution.getAndSet(pollExecution)

                    when (pollExecution.type) {
                        Type.MULTIPLE_CHOICE -> {
                            // For example, old id a with results hidden and new id a with results
                            // shown gives true; the same id showing results both times gives
                            // false.
                            val isNew = pollExecution.id != old?.id || (old?.showResults != true && pollExecution.showResults)
                            callbacks?.updatePoll(poll, isNew)
                        }
                        Type.WORD_CLOUD -> {
                            if (old?.id != pollExecution.id) {
                                // The channel is replaced only when the execution id changes, so
                                // repeated metadata for the same poll keeps one subscription.
                                subscribeWordCloud(pollExecution.id!!)
                            }
                            val isNew = pollExecution.id != old?.id || (old?.showResults != true && pollExecution.showResults)
                            // The word-cloud update goes to the controller only if results are
                            // shown, the poll is new, or the stream state is PUBLISHED.
                            if (
                                pollExecution.showResults || pollExecution.id != old?.id ||
                                callbacks?.streamState() == LiveStream.State.PUBLISHED
                            ) {
                                callbacks?.updatePoll(poll, isNew)
                            }
                        }
                        else -> {
                            // NO-OP
                        }
                    }
                }
            }
        }

        val qna = metadata["qna"]
        val question = qna?.let {
            // Conversion failures become null, so malformed qna data is handled the same as no
            // question and clears the list.
            runCatching {
                mapper.convertValue<Question>(it, object : TypeReference<Question>() {})
            }.getOrNull()
        }
        if (question == null) {
            callbacks?.updateQuestions(false, 0L, emptyList(), false)
        } else {
            val question1 = currentQuestion.getAndSet(question)
            // hasChanged is true on a different id, and also for the first question after
            // unsubscribe, when the previous value is null.
            val hasChanged = question1?.id != question.id
            callbacks?.updateQuestions(false, 0L, listOf(question), hasChanged)
        }
    }

    /**
     * The player callbacks below are left empty; only metadata events affect this class.
     */
    override fun onLoadingChanged(playWhenReady: Boolean) {
    }

    override fun onMutedStateChanged(isMuted: Boolean) {
    }

    override fun onSubtitlesTracksInfoChanged(manifest: List<NoOpNdkCrashHandler>?) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun sendStatistics(
        accountName: String?,
        videoSpeed: String?,
        videoId: String?,
        videoTitle: String?,
        videoSubtitles: String?,
        customIDs: String?,
        volume: Int,
        quality: Int,
        timestamp: Long,
        removeCC: String?,
    ) {
    }

    /**
     * A Runnable that passes code and payload to the target's handler. The fields are mutable, and
     * target must be set before run is called.
     */
    class Task(
        @JvmField var target: Dispatcher.Target?,
        @JvmField var code: Int,
        @JvmField var payload: Any?,
    ) : Runnable {
        private constructor() : this(null, 0, null)

        override fun run() {
            target!!.handler.handle(code, payload)
        }
    }
}
