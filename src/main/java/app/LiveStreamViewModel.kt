/*
 * Drives a live-stream screen from one repository state flow. Unless embedded, construction reads
 * the stream id from saved state, starts the repository, registers two player listeners and tags
 * crash reports; onCleared undoes these steps. Each repository snapshot is mapped eagerly into a
 * UI state, and each mapping also sends view analytics, skipping any id whose title is unchanged.
 * One-shot UI signals and user-facing messages are queued by appending to list-valued mutable
 * states, and the captions listener publishes relabelled subtitle tracks. Question and poll
 * submissions go through the repository and report their outcome as queued messages.
 */
package app

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import java.util.Locale
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import o.ClassResolver
import o.CrashReporter
import o.EventTracker
import o.LiveStreamUiState as UiState
import o.Localizer
import o.MustacheHelper
import o.MutableState
import o.NetworkInfoProvider
import o.NoOpNdkCrashHandler as SubtitleTrack
import o.Player
import o.PlayerEventListener as PlayerListener
import o.RuntimeHelpers.mutableStateOf
import o.SavedStateFactoryBase
import o.ServiceLocator

/**
 * Every collaborator defaults to a ServiceLocator or EventTracker instance, and Factory passes
 * only the handle, so factory-built instances always use these defaults with isEmbedded false.
 */
class LiveStreamViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: LiveStreamController = ServiceLocator.liveStreamRepository(),
    decoder: EventHolder = ServiceLocator.session(),
    val strings: Localizer = ServiceLocator.localizer(),
    internal val scriptsExecutor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    private val analytics: EventTracker = EventTracker.instance,
    private val eventTracker: EventTracker = ServiceLocator.analyticsTracker(),
    isEmbedded: Boolean = false,
) : ViewModel() {

    var qnaModerationEnabled = false
    var lastSaveTime = 0L
    var saveCount = 0
    var hasLoaded = false
    var liveCaptionsLabels: Map<String, String>? = null

    /**
     * The single source of truth: listeners and methods read its current value synchronously
     * rather than collecting it.
     */
    internal val liveStreamState: StateFlow<LiveStreamRepositoryObject> = repository.observeState()

    /**
     * Acts as a queue of one-shot signals (QuestionsUpdated, PollsUpdated, RefreshStarted,
     * RefreshFinished, ConfirmExit). Each update builds a new list with the entry appended, and
     * nothing in this class removes entries.
     */
    val pendingActions: MutableState<List<Any>> = mutableStateOf(emptyList(), null)
    /**
     * Messages for the user; entries are removed only by dismissMessage, by id.
     */
    val pendingResources: MutableState<List<UiMessage>> = mutableStateOf(emptyList(), null)
    /**
     * Null means there are no subtitle tracks to offer; only captionsListener assigns it.
     */
    val pendingUpdates: MutableState<List<SubtitleTrack>?> = mutableStateOf(null, null)

    /**
     * Reacts only to subtitle track changes; its other callbacks do nothing.
     */
    private val captionsListener = object : PlayerListener {
        override fun sendStatistics(
            sessionId: String?,
            playlistId: String?,
            uri: String?,
            type: String?,
            codec: String?,
            resolution: String?,
            bitrate: Int,
            bufferCount: Int,
            currentPosition: Long,
            playlistUri: String?,
        ) {}

        override fun onMetaData(metadata: Map<String, Any?>?) {}

        override fun onRenderedFirstFrame() {}

        override fun onLoadingChanged(isBuffering: Boolean) {}

        override fun onMutedStateChanged(isMuted: Boolean) {}

        override fun onSubtitlesTracksInfoChanged(subtitlesTracksInfo: List<SubtitleTrack>?) {
            val labels = liveCaptionsLabels ?: emptyMap()
            // Labels apply unless the stream is live without live captions
            val isAudioChipsVisible = if (liveStreamState.value.stream?.state == LiveStream.State.LIVE) {
                liveStreamState.value.stream?.let {
                    it.state == LiveStream.State.LIVE && it.liveCaptionsEnabled
                } ?: false
            } else true

            // When false, pendingUpdates keeps whatever it held before, and the new tracks are
            // ignored.
            if (isAudioChipsVisible) {
                val newLanguages = subtitlesTracksInfo.orEmpty().map { subtitles ->
                    val name = subtitles.label
                    // Example: label "caption_en" with labels {"caption_en": "English"} gives
                    // "English"; a null label with lang "fr" gives the locale's display name for
                    // French. A "caption_" label missing from the map stays unchanged and is then
                    // dropped by the filter below. If nothing remains, the list becomes null.
                    val label = when {
                        name != null && name.contains("caption_") -> labels.getOrDefault(name, name)
                        !(name.isNullOrEmpty()) -> name
                        !(subtitles.lang.isNullOrEmpty()) -> Locale(subtitles.lang!!).displayLanguage
                        else -> name
                    }
                    SubtitleTrack(
                        subtitles.trackGroupHash,
                        label,
                        subtitles.lang,
                        subtitles.selected
                    )
                }.filterNot { subtitle ->
                    subtitle.label.orEmpty().contains("caption_")
                }.ifEmpty { null }
                pendingUpdates.value = newLanguages
            }
        }
    }

    /**
     * Only sendStatistics does work: it turns player statistics into a LiveStreamEvent tied to the
     * current stream.
     */
    private val analyticsListener = object : PlayerListener {
        override fun sendStatistics(
            sessionId: String?,
            playlistId: String?,
            uri: String?,
            type: String?,
            codec: String?,
            resolution: String?,
            bitrate: Int,
            bufferCount: Int,
            currentPosition: Long,
            playlistUri: String?,
        ) {
            // No event is built while the repository has no stream. A missing document_id becomes
            // an empty content name, while a missing document_type stays null.
            val event = liveStreamState.value.stream?.let {
                val docType = it.analyticParams?.get("document_type") as? String
                val contentName = it.analyticParams?.get("document_id") as? String
                LiveStreamEvent(
                    contentName ?: "",
                    docType,
                    LiveStreamEvent.PlayerEvent(
                        LiveStreamEvent.PlayerEvent.Source(
                            uri,
                            type
                        ),
                        bufferCount,
                        currentPosition,
                    ),
                    (LiveStreamEvent.NetworkInfo(
                        NetworkInfoProvider.connectionType(),
                    )),
                    playlistId,
                    sessionId,
                    bitrate,
                    codec,
                    resolution,
                    listOfNotNull(playlistUri)
                )
            }
            // An event is sent only if EventTracker accepts it as valid and do-not-track is off.
            event?.let { ev ->
                if (EventTracker.isValid(ev) && !EventTracker.isDoNotTrack) {
                    this@LiveStreamViewModel.analytics.track(ev)
                }
            }
        }

        override fun onMetaData(metadata: Map<String, Any?>?) {}

        override fun onRenderedFirstFrame() {}

        override fun onLoadingChanged(isBuffering: Boolean) {
        }

        override fun onMutedStateChanged(isMuted: Boolean) {}

        override fun onSubtitlesTracksInfoChanged(subtitlesTracksInfo: List<SubtitleTrack>?) {

        }

    }

    private var navDoc: WebViewNavDoc? = null
    /**
     * Assigned only in the non-embedded path of init; reading it in an embedded instance throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var liveStreamId: String

    /**
     * Empty when the session has no initialized event; otherwise the key computed in init from the
     * event's nodeUrl and eid.
     */
    private val sessionKey: String

    /**
     * Rendered once at construction from the "qna.empty" template with the user's properties, so
     * later changes to the user are not reflected.
     */
    private val emptyQnaText: String

    internal val pendingState: StateFlow<UiState>

    // Declared before init: the state below is collected eagerly there, and its first value may
    // already be tracked.
    private val sentViews = mutableMapOf<String, String>()

    init {
        // Embedded instances skip starting the repository, attaching listeners and tagging crash
        // reports, but still build the UI state below.
        if (!isEmbedded) {
            navDoc = savedStateHandle.get<Any>("nav_doc") as? WebViewNavDoc

            // Lookup order: the explicit saved-state key, then the nav doc's liveStreamId, then an
            // empty string.
            liveStreamId = savedStateHandle.get<String>("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY") ?: navDoc?.let { navDoc -> navDoc.liveStreamId } ?: ""

            repository.start(liveStreamId)

            Player.instance.listeners.add(captionsListener)

            Player.instance.listeners.add(analyticsListener)

            CrashReporter.getInstance().setCustomKey("liveStreamId", liveStreamId)
        }

        // Jackson converts the current event's user into a generic map for the template; without
        // an event, the template renders with no properties.
        val properties = if (decoder.isEventInitialized) {
            val objectMapper = ObjectMapperFactory.getObjectMapper()
            objectMapper.convertValue(decoder.currentEvent.user, object : TypeReference<Map<String, Any?>>() {})
        } else {
            emptyMap()
        }

        val eid: String = if (decoder.isEventInitialized) {
            val nodeUrl = decoder.currentEvent.nodeUrl
            val eid = decoder.currentEvent.eid
            // The key is built by a method that is looked up reflectively
            try {
                (ClassResolver.resolve(
                    View.resolveSizeAndState(0, 0, 0),
                    (31498 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    32 - Color.green(0)
                ) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                // Reflective invocation wraps the called method's exception in
                // InvocationTargetException, so the cause is rethrown to surface the original
                // error.
                throw e.cause ?: e
            }
        } else ""

        sessionKey = eid
        emptyQnaText = MustacheHelper.render(strings.getString("qna.empty"), properties)

        // Only true emissions count, and each one appends another QuestionsUpdated, so repeated
        // signals queue repeated entries.
        repository.questionUpdates().filter { it }.onEach {
            pendingActions.value = pendingActions.value + QuestionsUpdated
        }.launchIn(viewModelScope)
        repository.pollUpdates().filter { it }.onEach {
            pendingActions.value = pendingActions.value + PollsUpdated
        }.launchIn(viewModelScope)

        // SharingStarted.Eagerly starts collection at once in viewModelScope. Readers see
        // UiState.Empty until the first snapshot is mapped, and trackViews runs on each mapped
        // snapshot even with no subscriber.
        pendingState = liveStreamState
            .map { repositoryObject ->
                UiState.of(repositoryObject, decoder, navDoc, sessionKey, emptyQnaText, scriptsExecutor)
                    .also { trackViews(it) }
            }
            .stateIn(viewModelScope,
                SharingStarted.Eagerly,
                UiState.Empty)
    }

    /**
     * Suspends until the repository answers. On success, a "posted" message is queued only if
     * refresh is true; on error, the error message is always queued; any other result type is
     * ignored.
     */
    suspend fun postQuestion(question: String, isAnonymous: Boolean, refresh: Boolean = true) {
        when (val res = repository.submitAnswer(
            question, isAnonymous
        )) {
            is NetworkResult.Success -> {
                res.data
                if (refresh) {
                    pendingResources.value = pendingResources.value +
                        UiMessage(strings.getString("qna.input.posted"))
                }
            }
            is NetworkResult.Error -> {
                res.exception
                res.httpCode
                pendingResources.value = pendingResources.value +
                    UiMessage(strings.getString("qna.input.error"))
            }
            else -> {}
        }
    }

    /**
     * Returns without queuing anything while the UI state is Studio with a PUBLISHED stream.
     * Otherwise RefreshStarted is queued right away, and the launched submission queues
     * RefreshFinished on both Success and Error; any other result type queues no finish.
     */
    fun fetchPending(question: List<String>, message: UiMessage? = null) {
        // Skip refreshing while the stream is in the published state
        if (pendingState.value.let {
                it is UiState.Studio && it.streamState == LiveStream.State.PUBLISHED
            }) return

        pendingActions.value = pendingActions.value + RefreshStarted

        viewModelScope.launch {
            when (val res = repository.submitPollAnswers(question)) {
                is NetworkResult.Success -> {
                    res.data
                    pendingActions.value = pendingActions.value + RefreshFinished
                    if (message != null) {
                        pendingResources.value = pendingResources.value + message
                    }
                }
                is NetworkResult.Error -> {
                    res.exception
                    res.httpCode
                    pendingActions.value = pendingActions.value + RefreshFinished
                    pendingResources.value = pendingResources.value +
                        UiMessage("live-stream.polling.error")
                }
                else -> {}
            }
        }
    }

    /**
     * Crash-report keys are reset to the text "null", and both listeners are removed so the shared
     * Player no longer calls back into this cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        CrashReporter.getInstance().setCustomKey("liveStreamId", "null")
        CrashReporter.getInstance().setCustomKey("session", "null")
        Player.instance.listeners.remove(captionsListener)
        Player.instance.listeners.remove(analyticsListener)
        repository.stop()
    }

    var multiWordHintShown = false
    val linkState: MutableState<Link?> = mutableStateOf(null, null)

    /** Votes for the selected answers of the current poll. */
    fun submitSelection(selection: List<String>) = fetchPending(selection)

    /**
     * Delegates to the repository with 0L; its return value is passed through unchanged.
     */
    fun refresh() = repository.loadState(0L)

    /** A third-party stream is watched on its own site: its url is the link. */
    fun loadLink() {
        val stream = liveStreamState.value.stream ?: return
        // For a stream that is not third-party, linkState keeps its previous value.
        if (stream.is3rdParty) linkState.value = Link(stream.url, true)
    }

    class Link(val url: String?, val isLoaded: Boolean)

    /**
     * Removes every queued message whose id matches; an unknown id leaves the list equal to
     * before.
     */
    fun dismissMessage(id: Long) {
        pendingResources.value = pendingResources.value.filterNot { resource ->
            resource.id == id
        }
    }

    /**
     * Unlike the player statistics event, this one carries only videoTime 0 and the network info.
     * No event is sent when there is no stream.
     */
    fun trackStreamView() {
        liveStreamState.value.stream?.let { stream ->
            val docType = stream.analyticParams?.get("document_type") as? String
            val contentName = stream.analyticParams?.get("document_id") as? String
            val event = LiveStreamEvent(
                contentName ?: "",
                docType,
                LiveStreamEvent.PlayerEvent(videoTime = 0L),
                (LiveStreamEvent.NetworkInfo(
                    NetworkInfoProvider.connectionType(),
                ))
            )
            if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack) {
                this@LiveStreamViewModel.analytics.track(event)
            }
        }
    }

    /**
     * Returns true, and queues ConfirmExit, only if a stream exists, it is not streamLess, and the
     * UI state is Studio with a LIVE stream; an Empty or StreamLess state gives false.
     */
    fun handleBackPress(): Boolean {
        val isLive = (pendingState.value as? UiState.Studio)?.streamState == LiveStream.State.LIVE
        val action = liveStreamState.value.stream?.let {
            !it.streamLess && isLive
        } ?: false
        if (action) pendingActions.value += ConfirmExit

        return action
    }

    /**
     * Keeps the last title sent per id. Example: ("p1", "poll-execution") is sent; the same pair
     * again is skipped; ("p1", "poll-execution-result") is sent and replaces the stored title.
     */
    private fun trackView(
        id: String,
        title: String,
    ) {
        if (sentViews[id] != title) {
            sentViews[id] = title

            val event = PrireRoAnalyticsEvent(
                "view",
                id,
                title,
            )
            eventTracker.track(event)
        }
    }

    /**
     * Only StreamLess and Studio states carry a highlighted question or a poll; other states send
     * nothing.
     */
    private fun trackViews(state: UiState) {
        val question = when (state) {
            is UiState.StreamLess -> state.qnaUiState?.highlightedQuestion
            is UiState.Studio -> state.qnaUiState?.highlightedQuestion
            else -> null
        }
        val poll = when (state) {
            is UiState.StreamLess -> state.pollUiState
            is UiState.Studio -> state.pollUiState
            else -> null
        }
        if (question != null) {
            trackView(question.id, "live_qna_question")
        }
        if (poll != null) {
            // The title changes once results are released, so the same poll id is tracked again
            // under the result title.
            val title = if (poll.resultsReleased) "poll-execution-result" else "poll-execution"
            // Polls without an id share the "unknown" slot, so they deduplicate against each
            // other.
            trackView(poll.id ?: "unknown", title)
        }
    }

    /**
     * Both fields are mutable and nullable; the private no-argument constructor leaves both null.
     */
    class TextPair(
        @JvmField var first: String?,
        @JvmField var second: String?,
    ) {
        private constructor() : this(null, null)
    }

    /**
     * Creates [LiveStreamViewModel] instances from a saved state handle.
     */
    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
    ) : SavedStateFactoryBase(owner, defaultArgs) {

        /**
         * The key and modelClass are ignored, and every request builds a LiveStreamViewModel.
         * Because of the unchecked cast, the caller must request that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T {
            return LiveStreamViewModel(handle) as T
        }
    }
}
