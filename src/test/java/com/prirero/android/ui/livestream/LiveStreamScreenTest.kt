package com.prirero.android.ui.livestream

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import app.EventHolder
import app.LivePlayer
import app.LiveStreamPresenter
import app.LiveStreamViewModel
import app.SharedUtils
import app.SignalProvider
import app.StreamPlayer
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.functions.OpenNavFunction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.utils.ObjectMapperFactory
import common.LiveSessionActivity
import o.LiveStreamUiState as UiState
import o.Localizer
import o.NoOpNdkCrashHandler
import o.Player
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

/** A nav doc with a live stream opens the live session: its screen watches the stream, shows it loading, then the page of the stream loaded from the node; back hides the controls, then leaves. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamScreenTest {
    @Test
    fun liveStreamOpensFromItsNavDocAndBackLeavesIt() {
        val screen = open()
        val session = screen.requireActivity()
        assertEquals("s1", ServiceLocator.liveStreamRepository().observeState().value.liveStreamId)
        // the view model's state (no stream loaded yet) reaches the screen: its loading indicator
        assertTrue(has(screen.requireView(), SemanticsProperties.ProgressBarRangeInfo))

        val state = load(screen, mapOf("provider" to "none"))
        assertEquals(LiveStream.Provider.STREAMLESS, state.value.stream?.provider)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertFalse(has(screen.requireView(), SemanticsProperties.ProgressBarRangeInfo))
        // the screen's box has a fixed size: Compose lays out its new page only when drawn, which Robolectric
        // does not do; a layout pass composes the page (its close button)
        (screen.requireView() as ViewGroup).getChildAt(0).requestLayout()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(has(screen.requireView(), SemanticsActions.OnClick))

        session.onBackPressedDispatcher.onBackPressed()
        assertFalse(session.isFinishing)
        session.onBackPressedDispatcher.onBackPressed()
        assertTrue(session.isFinishing)
        // the session ended, its view model leaves the stream and takes its listeners off the player
        controller!!.pause().stop().destroy()
        controller = null
        assertEquals(null, ServiceLocator.liveStreamRepository().observeState().value.liveStreamId)
        assertTrue(Player.instance.listeners.isEmpty())
    }

    /** The stream-less screen's top bar (o/StreamLessOverlay.kt): its back button, labelled in the user's language, closes the session. */
    @Test
    fun theStreamLessTopBarsBackButtonClosesTheSession() {
        val screen = open()
        Localizer.translations.setTranslations(mapOf("general" to mapOf("back" to mapOf("en" to "Zurück"))))
        load(screen, mapOf("provider" to "none"))
        val back = nodes(layOut(screen)).single { SemanticsActions.OnClick in it.config }
        assertTrue("Zurück" in AppRunner.visibleTexts(screen.requireActivity()))
        back.config[SemanticsActions.OnClick].action!!()
        assertTrue(screen.requireActivity().isFinishing)
    }

    /**
     * Questions asked in the Q&A field: two a minute, a third told of the limit; a moderated one (nothing sets the flag:
     * o/PollMappingCollector.kt reads names in no file) is posted and told of, a refused one told of.
     */
    @Test
    fun questionsAreLimitedToTwoAMinuteUnlessModeratedAndARefusedOneToldOf() {
        val screen = open()
        load(screen, mapOf("provider" to "none", "qna" to true))
        val all = nodes(layOut(screen))
        val field = all.indexOfFirst { SemanticsActions.SetText in it.config }
        val vm = ViewModelProvider(screen)[LiveStreamViewModel::class.java]
        val backend = AppRunner.backend()
        val asked = { (backend.liveStream("e11", "s1")["questions"] as List<Map<*, *>>).map { it["question"] } }
        // the field, then its send button (texts differ: the field passes a text on only when it changed)
        fun ask(text: String, done: () -> Boolean) {
            all[field].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
            all[field + 1].config[SemanticsActions.OnClick].action!!()
            AppRunner.waitUntil(done)
        }
        for (text in listOf("One?", "Two?", "Three?")) ask(text) { asked().size == 2 }
        vm.qnaModerationEnabled = true
        ask("Four?") { vm.pendingResources.value.size == 2 }
        backend.failNext("api/v1/eid/e11/live-stream/s1/questions", 500, 1)
        ask("Five?") { vm.pendingResources.value.size == 3 }
        assertEquals(listOf("One?", "Two?", "Four?"), asked())
        assertEquals(listOf("qna.input.qna_limit", "qna.input.posted", "qna.input.error"), vm.pendingResources.value.map { it.text })
    }

    /** Subtitle tracks are named by their caption label (set by hand, as the moderation flag above) or language; the player's track events come after its first events, which stop at a hidden class (app/StreamPlayer.kt:311). */
    @Test
    fun subtitleTracksAreNamedByTheirCaptionLabelOrLanguage() {
        val vm = ViewModelProvider(open())[LiveStreamViewModel::class.java]
        vm.liveCaptionsLabels = mapOf("caption_1" to "Live captions")
        val tracks = listOf(NoOpNdkCrashHandler(1, null, "de", false), NoOpNdkCrashHandler(2, "caption_1", "en", true),
            NoOpNdkCrashHandler(3, "caption_2", "fr", false))
        Player.instance.listeners.toList().forEach { it.onSubtitlesTracksInfoChanged(tracks) }
        assertEquals(listOf(NoOpNdkCrashHandler(1, "German", "de", false), NoOpNdkCrashHandler(2, "Live captions", "en", true)),
            vm.pendingUpdates.value)
    }

    /** A word-cloud poll of a stream without video: its words drawn by the poll's word cloud, a word given in its field voted. */
    @Test
    fun aWordCloudIsShownAndAWordGiven() {
        val screen = open()
        val cloud = mapOf("pollExecution" to mapOf("id" to "w1", "type" to "WORD_CLOUD"), "results" to mapOf("calm" to 4, "bold" to 1))
        load(screen, mapOf("provider" to "none", "polls_enabled" to true, "pollState" to cloud))
        val root = layOut(screen)
        assertTrue(listOf("calm", "bold").all { it in texts(root) })

        // the field, then its send button
        val all = nodes(root)
        val field = all.indexOfFirst { SemanticsActions.SetText in it.config }
        all[field].config[SemanticsActions.SetText].action!!(AnnotatedString("bright"))
        all[field + 1].config[SemanticsActions.OnClick].action!!()
        AppRunner.waitUntil { ServiceLocator.liveStreamRepository().observeState().value.poll?.userAnswers == listOf("bright") }
        assertEquals(mapOf("bright" to 1), (AppRunner.backend().liveStream("e11", "s1")["polls"] as Map<*, *>)["w1"])
    }

    /** A poll whose results are released shows each answer's share of the votes. */
    @Test
    fun aPollsReleasedResultsAreShown() {
        val screen = open()
        val poll = mapOf("pollExecution" to mapOf("id" to "p1", "type" to "MULTIPLE_CHOICE", "showResults" to true),
            "results" to mapOf("a" to 3, "b" to 1))
        load(screen, mapOf("provider" to "none", "polls_enabled" to true, "pollState" to poll))
        assertTrue(listOf("a", "75%", "b", "25%").all { it in texts(layOut(screen)) })
    }

    /** A multiple-choice poll shows its question, the answers it offers and how many may be given (in bold); the answer picked is voted. */
    @Test
    fun aMultipleChoicePollsAnswerIsPickedAndVoted() {
        val screen = open()
        val poll = mapOf("pollExecution" to mapOf("id" to "p2", "type" to "MULTIPLE_CHOICE", "question" to "Tea or coffee?",
            "answers" to listOf(mapOf("id" to "tea"), mapOf("id" to "coffee")), "maxAnswers" to 2))
        load(screen, mapOf("provider" to "none", "polls_enabled" to true, "pollState" to poll))
        Localizer.translations.setTranslations(mapOf("live-stream" to mapOf("polling" to mapOf("answer_limit_hint" to "Give up to {0} answers"))))
        val all = nodes(layOut(screen))
        assertTrue(listOf("Tea or coffee?", "tea", "coffee", "Give up to 2 answers").all { it in texts(all[0]) })
        val hint = all.flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty() }.single { it.text.startsWith("Give") }
        assertEquals(listOf(FontWeight.Bold to "2"), hint.spanStyles.map { it.item.fontWeight to hint.text.substring(it.start, it.end) })
        // the answer's row, then the vote button after it
        val answer = all.indexOfFirst { SemanticsActions.OnClick in it.config && texts(it) == listOf("coffee") }
        all[answer].config[SemanticsActions.OnClick].action!!()
        all.drop(answer + 1).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        AppRunner.waitUntil { ServiceLocator.liveStreamRepository().observeState().value.poll?.userAnswers == listOf("coffee") }
        assertEquals(mapOf("coffee" to 1), (AppRunner.backend().liveStream("e11", "s1")["polls"] as Map<*, *>)["p2"])
    }

    /** A stream that shows who is watching lists the viewers that its interaction signal names. */
    @Test
    fun theViewersOfAStreamAreListed() {
        val screen = open()
        val state = load(screen, mapOf("provider" to "none", "viewers_enabled" to true))
        // the watching call's interaction (its reactions) in first, so that it replaces none of the signal's
        AppRunner.waitUntil { state.value.interaction?.reactions != null }
        SignalProvider.getSignal().connect(null)
        val viewers = mapOf("participants" to listOf(mapOf("pid" to "p7", "participant" to "Ann Lee", "subtitle" to "Speaker")))
        AppRunner.backend().signals().publish("e11", mapOf("type" to "liveStream/s1/interactions", "viewers" to viewers))
        AppRunner.waitUntil { state.value.interaction?.viewers != null }
        assertTrue(listOf("Ann Lee", "Speaker").all { it in texts(layOut(screen)) })
    }

    /** A stream without video that takes claps slides its clap panel in while nothing is typed; the panel stops at a hidden class. */
    @Test
    fun theClapPanelOfAStreamWithoutVideoStopsAtAHiddenClass() {
        val screen = open()
        load(screen, mapOf("provider" to "none", "clapping_enabled" to true))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        (screen.requireView() as ViewGroup).getChildAt(0).requestLayout()
        // o/ReflectiveFieldSyncAction.kt:30
        val stop = assertThrows(RuntimeException::class.java) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        assertTrue(stop.stackTrace.any { it.className == "o.ReflectiveFieldSyncAction" })
    }

    /** A view model embedded beside a watched stream takes the question that the stream already highlights. */
    @Test
    fun anEmbeddedViewModelTakesTheHighlightedQuestionAlreadyIn() {
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
        val stream = LiveStream("s1", width = 0, height = 0, qna = true, provider = LiveStream.Provider.STREAMLESS)
        val question = Question("q1", Question.Status.highlighted, "How?")
        val watched = LiveStreamPresenter().apply { state.value = LiveStreamRepositoryObject("s1", stream, highlightedQuestion = question) }
        val vm = LiveStreamViewModel(SavedStateHandle(), watched, isEmbedded = true)
        assertEquals(question, (vm.pendingState.value as? UiState.StreamLess)?.qnaUiState?.highlightedQuestion)
    }

    /** Opening another picture-in-picture screen (a feed player clears them all) closes the live session. */
    @Test
    fun theLiveSessionClosesWhenThePictureInPictureScreensAreCleared() {
        val session = open().requireActivity()
        ServiceLocator.pictureInPictureManager().clearStack(PictureInPictureActivities.values())
        assertTrue(session.isFinishing)
    }

    /** A stream with video plays its url in the live player, the next one after its release on a new player; the player's first events stop at a hidden class. */
    @Test
    fun aStreamWithVideoPlaysInTheLivePlayer() {
        val screen = open()
        val url = "http://127.0.0.1:1/live/s1.mp4"
        load(screen, mapOf("provider" to "studio", "url" to url))
        // its page is composed with the next frame: the player takes the stream's url and prepares it; its first
        // events stop at a hidden class (app/StreamPlayer.kt:311)
        assertThrows(RuntimeException::class.java) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        assertEquals(url, SharedUtils.livePlayer().activeStream)
        assertEquals(url, SharedUtils.livePlayer().player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(SharedUtils.livePlayer().player.playWhenReady)
        SharedUtils.livePlayer().apply { activeStream = null }.release()

        // the next stream gets a new player, whose playback the statistics follow
        SharedUtils.livePlayer().play("http://127.0.0.1:1/live/s2.mp4", null)
        assertThrows(RuntimeException::class.java) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val streams = LivePlayer::class.java.getDeclaredField("streamPlayer").apply { isAccessible = true }.get(SharedUtils.livePlayer()) as StreamPlayer
        assertNotNull(streams.statsListener!!.playbackStats)
        SharedUtils.livePlayer().apply { activeStream = null }.release()
    }

    /** The same stream set again on its player after the player's release plays on a new one (first events: see above). */
    @Test
    fun theSameStreamPlaysAgainAfterThePlayersRelease() {
        val streams = StreamPlayer(RuntimeEnvironment.getApplication(), null, okhttp3.OkHttpClient())
        streams.setSource("http://127.0.0.1:1/live/s1.mp4")
        assertThrows(RuntimeException::class.java) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        streams.release()
        streams.setSource("http://127.0.0.1:1/live/s1.mp4")
        assertEquals(com.google.android.exoplayer2.Player.STATE_BUFFERING, streams.player.playbackState)
        assertThrows(RuntimeException::class.java) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        streams.release()
    }

    /** Looping turned on, then off again, ends with the player not repeating (first events: see above). */
    @Test
    fun repeatOneTurnedOffStopsTheLooping() {
        val streams = StreamPlayer(RuntimeEnvironment.getApplication(), null, okhttp3.OkHttpClient())
        streams.setRepeatOne(true)
        streams.setRepeatOne(false)
        assertEquals(com.google.android.exoplayer2.Player.REPEAT_MODE_OFF, streams.player.repeatMode)
        assertThrows(RuntimeException::class.java) { ShadowLooper.idleMainLooper() }
        streams.release()
    }

    /** A stream fallen behind the live window starts again from its default position, not from where it fell behind (first events: see above). */
    @Test
    fun aStreamBehindTheLiveWindowStartsAgainFromItsDefaultPosition() {
        val streams = StreamPlayer(RuntimeEnvironment.getApplication(), null, okhttp3.OkHttpClient())
        streams.setSource("http://127.0.0.1:1/live/s1.mp4", 5000)
        // the player's error reaches the stream player's own listener (ExoPlayer keeps it in its ListenerSet)
        val set = streams.player.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(streams.player)
        val holders = set.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(set) as Iterable<*>
        val listener = holders.map { h -> h!!.javaClass.getDeclaredField("listener").apply { isAccessible = true }.get(h) }
            .single { it!!.javaClass.name.startsWith(StreamPlayer::class.java.name) } as com.google.android.exoplayer2.Player.Listener
        listener.onPlayerError(com.google.android.exoplayer2.ExoPlaybackException.createForSource(
            com.google.android.exoplayer2.source.BehindLiveWindowException(), com.google.android.exoplayer2.PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW))
        assertEquals(0L, streams.player.currentPosition)
        assertThrows(RuntimeException::class.java) { ShadowLooper.idleMainLooper() }
        streams.release()
    }

    /** The live session as a web view nav doc with a live stream opens it (loadNavDocument gets there only for a WebViewNav doc). */
    private fun open(): LiveStreamComposeFragment {
        val home = AppRunner.launch(null)
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(home, PrireRoDB::class.java).build()
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(
            mapOf("_id" to "live", "navtype" to "webview_nav", "live_stream_id" to "s1"), NavDoc::class.java) as WebViewNavDoc
        OpenNavFunction().openLiveSession(AppRunner.currentScreen(home), doc)
        val intent = shadowOf(home).nextStartedActivity
        // the loading indicator animates without end: frames run only as the clock is advanced
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(LiveSessionActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return controller!!.get().supportFragmentManager.fragments.single() as LiveStreamComposeFragment
    }

    /**
     * The event made current after the screen opened (with it, the view model's start stops at a hidden class);
     * the screen's refresh loads the live stream and its initial state from the node.
     */
    private fun load(screen: LiveStreamComposeFragment, stream: Map<String, Any>): kotlinx.coroutines.flow.StateFlow<com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject> {
        val backend = AppRunner.backend()
        backend.putLiveStream("e11", "s1", mapOf("id" to "s1", "width" to 0, "height" to 0, "state" to "live") + stream)
        runBlocking { ServiceLocator.spanEventMapper().activateEvent(PrireRoEvent("e11", "p1", authKey = backend.openSession("e11"), nodeUrl = backend.signals().nodeUrl())) }
        ViewModelProvider(screen)[LiveStreamViewModel::class.java].refresh()
        val state = ServiceLocator.liveStreamRepository().observeState()
        AppRunner.waitUntil { state.value.stream != null && state.value.hasLoadedInitialState }
        return state
    }

    private var controller: ActivityController<LiveSessionActivity>? = null

    /** The screen is ended (its loading indicator would run on in later tests), then frames run again. */
    @After
    fun endScreen() {
        EventHolder.getInstance().prireRoEvent = null
        controller?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
    }

    /** A layout pass composes the loaded page (see the first test); the screen's semantics root. */
    private fun layOut(screen: LiveStreamComposeFragment): SemanticsNode {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        (screen.requireView() as ViewGroup).getChildAt(0).requestLayout()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return root(screen.requireView())!!.semanticsOwner.unmergedRootSemanticsNode
    }

    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(node: SemanticsNode): List<String> =
        nodes(node).flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { text -> text.text } }

    private fun has(view: View, key: SemanticsPropertyKey<*>): Boolean = when {
        view is RootForTest -> has(view.semanticsOwner.unmergedRootSemanticsNode, key)
        view is ViewGroup -> (0 until view.childCount).any { has(view.getChildAt(it), key) }
        else -> false
    }

    private fun has(node: SemanticsNode, key: SemanticsPropertyKey<*>): Boolean =
        key in node.config || node.children.any { has(it, key) }
}
