package app

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.stubs.BackendServer
import kotlinx.coroutines.runBlocking
import o.NoOpNdkCrashHandler
import o.Player
import o.RateLimitedSaveCoroutine
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The live stream screen's view model: the app's one presenter watches its stream, questions and polls. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamViewModelTest {
    private val store = ViewModelStore()

    // the view model as the live stream screen's factory makes it, for its stream id
    private fun open(): LiveStreamViewModel {
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
        return ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                LiveStreamViewModel(SavedStateHandle(mapOf("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY" to "s1"))) as T
        })[LiveStreamViewModel::class.java]
    }

    @After
    fun leaveEvent() {
        EventHolder.getInstance().prireRoEvent = null
    }

    @Test
    fun theStreamIsWatchedItsPollsQueuedAndLeftWhenTheScreenEnds() {
        val vm = open()
        val presenter = ServiceLocator.liveStreamRepository()
        assertEquals("s1", presenter.observeState().value.liveStreamId)

        // the stream's player passes the poll of its metadata on
        Player.instance.listeners.toList().forEach { it.onMetaData(mapOf("poll" to mapOf("id" to "p1", "type" to "MULTIPLE_CHOICE"))) }
        AppRunner.waitUntil { PollsUpdated in vm.pendingActions.value }
        assertEquals("p1", presenter.observeState().value.poll?.pollExecution?.id)

        store.clear()
        assertNull(presenter.observeState().value.liveStreamId)
        assertTrue(Player.instance.listeners.isEmpty())
    }

    @Test
    fun questionsAreLimitedToTwoAMinuteUnlessModeratedAndARefusedOneToldOf() = runBlocking {
        val vm = open()
        val backend: BackendServer = AppRunner.backend()
        backend.putLiveStream("e11", "s1", mapOf("state" to "live"))
        val event = PrireRoEvent("e11", "p1", authKey = backend.openSession("e11"), nodeUrl = backend.signals().nodeUrl())
        ServiceLocator.spanEventMapper().activateEvent(event)
        // the event is made current after the screen opened: with it, the view model's start stops at a hidden class
        EventHolder.getInstance().prireRoEvent = event

        for (text in listOf("One?", "Two?", "Three?")) RateLimitedSaveCoroutine(vm, text, false).invoke(this)
        assertEquals(listOf("One?", "Two?"), (backend.liveStream("e11", "s1")["questions"] as List<Map<*, *>>).map { it["question"] })
        vm.qnaModerationEnabled = true
        RateLimitedSaveCoroutine(vm, "Three?", false).invoke(this)
        backend.failNext("api/v1/eid/e11/live-stream/s1/questions", 500, 1)
        RateLimitedSaveCoroutine(vm, "Four?", false).invoke(this)
        assertEquals(listOf("qna.input.qna_limit", "qna.input.posted", "qna.input.error"), vm.pendingResources.value.map { it.text })
        store.clear()
    }

    @Test
    fun subtitleTracksAreNamedByTheirCaptionLabelOrLanguage() {
        val vm = open()
        vm.liveCaptionsLabels = mapOf("caption_1" to "Live captions")
        val tracks = listOf(NoOpNdkCrashHandler(1, null, "de", false), NoOpNdkCrashHandler(2, "caption_1", "en", true),
            NoOpNdkCrashHandler(3, "caption_2", "fr", false))
        Player.instance.listeners.toList().forEach { it.onSubtitlesTracksInfoChanged(tracks) }
        assertEquals(listOf(NoOpNdkCrashHandler(1, "German", "de", false), NoOpNdkCrashHandler(2, "Live captions", "en", true)),
            vm.pendingUpdates.value)
        store.clear()
    }
}
