/*
 * Drives LiveStreamPresenter against a stub backend and its signal feed. Each watch() call uses a
 * fresh in-memory database. watch() registers stream s1 on the stub, opens a session for the
 * event, activates it and makes it the current event in EventHolder, then starts the presenter and
 * waits for its initial state. leaveEvent clears EventHolder after each test. Input reaches the
 * presenter in three ways: through published signals, through the player's metadata listeners, or
 * through its submit calls. Because updates arrive asynchronously, the tests poll observeState,
 * observeEnded or questionUpdates with AppRunner.waitUntil.
 */
package app

import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.result.NetworkResult
import com.prirero.stubs.BackendServer
import kotlinx.coroutines.runBlocking
import o.Player
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A watched live stream against the event's node: its audience, its signals, questions and poll votes. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamPresenterTest {
    /**
     * Set by watch(). The tests read its recorded requests and stored stream state from it.
     */
    private lateinit var backend: BackendServer

    /**
     * The caller's entries are added after state live, so they win. For example, state published
     * replaces live.
     */
    private fun watch(eid: String, stream: Map<String, Any> = emptyMap()): LiveStreamPresenter {
        backend = AppRunner.backend()
        backend.putLiveStream(eid, "s1", mapOf("state" to "live") + stream)
        // A new database per watch, so no event activated by an earlier test is stored.
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
        // The event carries the stub's session key for this eid and the stub signal node's URL.
        val event = PrireRoEvent(eid, "p1", authKey = backend.openSession(eid), nodeUrl = backend.signals().nodeUrl())
        // activateEvent suspends, so runBlocking waits for it before the event becomes current.
        runBlocking { ServiceLocator.spanEventMapper().activateEvent(event) }
        EventHolder.getInstance().prireRoEvent = event
        // its initial state (no poll) in first, so that it replaces none of the polls that the tests bring
        return LiveStreamPresenter().apply { start("s1") }.also { AppRunner.waitUntil { it.observeState().value.hasLoadedInitialState } }
    }

    @After
    fun leaveEvent() {
        // Clears the current event so the next test's watch starts from none.
        EventHolder.getInstance().prireRoEvent = null
    }

    @Test
    fun watchingTakesTheAudienceFromTheNodeAndItsSignalsAndLeavingStopsIt() {
        val presenter = watch("e7")
        // Opens the signal connection before the test waits for the first interaction state.
        SignalProvider.getSignal().connect(null)
        AppRunner.waitUntil { presenter.observeState().value.interaction != null }
        // By the time interaction state exists, start-watching is expected to have reached the
        // stub.
        assertTrue("POST /api/v1/eid/e7/live-stream/s1/start-watching" in backend.requests())

        // A signal typed liveStream/s1/interactions carries reaction counts. Claps of 3 should
        // reach the presenter's state.
        backend.signals().publish("e7", mapOf("type" to "liveStream/s1/interactions", "reactions" to mapOf("claps" to 3)))
        AppRunner.waitUntil { presenter.observeState().value.interaction?.reactions?.claps == 3 }
        assertEquals(3, presenter.observeState().value.interaction?.reactions?.claps)

        presenter.stop()
        // stop-watching is sent asynchronously, hence the wait. The stub's watching count is then
        // back at 0.
        AppRunner.waitUntil { "POST /api/v1/eid/e7/live-stream/s1/stop-watching" in backend.requests() }
        assertEquals(0, backend.liveStream("e7", "s1")["watching"])
    }

    @Test
    fun aPublishedStreamIsNotReportedEndedWhenWatched() {
        val presenter = watch("e13", mapOf("id" to "s1", "state" to "published"))
        AppRunner.waitUntil { presenter.observeState().value.stream != null }
        // Runs pending main-thread work so any ended report has had its chance before replayCache
        // is checked to be empty.
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Boolean>(), presenter.observeEnded().replayCache)
        presenter.stop()
    }

    @Test
    fun aStreamThatFailsToLoadIsReportedEnded() {
        val presenter = watch("e14")
        // Restarting with s2, which the stub never registered, makes the stream's load fail.
        presenter.stop()
        presenter.start("s2")
        AppRunner.waitUntil { presenter.observeEnded().replayCache.isNotEmpty() }
        // Exactly one ended report, and it is true.
        assertEquals(listOf(true), presenter.observeEnded().replayCache)
        presenter.stop()
    }

    @Test
    fun aQuestionIsAskedAndAPollOfTheStreamIsVotedOn() = runBlocking {
        val presenter = watch("e8")
        assertTrue(presenter.submitAnswer("Why?", false) is NetworkResult.Success)
        // The stub stores the question as the only entry of the stream's questions list.
        assertEquals("Why?", (backend.liveStream("e8", "s1")["questions"] as List<Map<*, *>>).single()["question"])

        // the stream's player passes the poll of its metadata on
        Player.instance.listeners.forEach { it.onMetaData(mapOf("poll" to mapOf("id" to "p1", "type" to "MULTIPLE_CHOICE"))) }
        // The poll reaches the state only through the metadata passed above.
        AppRunner.waitUntil { presenter.observeState().value.poll != null }
        assertTrue(presenter.submitPollAnswers(listOf("a")) is NetworkResult.Success)

        assertEquals(listOf("a"), presenter.observeState().value.poll?.userAnswers)
        // The stub counts one vote for a under poll p1.
        assertEquals(mapOf("a" to 1), (backend.liveStream("e8", "s1")["polls"] as Map<*, *>)["p1"])

        // the poll's next update (its results shown) keeps the answers given
        Player.instance.listeners.forEach { it.onMetaData(mapOf("poll" to mapOf("id" to "p1", "type" to "MULTIPLE_CHOICE", "showResults" to true))) }
        // The second metadata update for p1 carries showResults. The state is expected to merge it
        // while keeping userAnswers.
        AppRunner.waitUntil { presenter.observeState().value.poll?.pollExecution?.showResults == true }
        assertEquals(listOf("a"), presenter.observeState().value.poll?.userAnswers)
        presenter.stop()
    }

    @Test
    fun questionsTheSignalsBringAreKeptWithTheirHighlightedOne() = runBlocking {
        val presenter = watch("e12", mapOf("id" to "s1", "width" to 0, "height" to 0, "provider" to "none"))
        SignalProvider.getSignal().connect(null)
        AppRunner.waitUntil { presenter.observeState().value.stream != null }
        // Two questions, one approved and one highlighted. Both are kept in order, and the
        // highlighted one is also set on its own.
        backend.signals().publish("e12", mapOf("type" to "liveStream/s1/questions", "questions" to listOf(
            mapOf("id" to "q1", "status" to "approved", "question" to "Why?"),
            mapOf("id" to "q2", "status" to "highlighted", "question" to "How?"))))
        AppRunner.waitUntil { presenter.observeState().value.highlightedQuestion != null }
        assertEquals(listOf("q1", "q2"), presenter.observeState().value.questions?.map { it.id })
        assertEquals("q2", presenter.observeState().value.highlightedQuestion?.id)
        // a changed highlighted question is reported
        assertEquals(listOf(true), presenter.questionUpdates().replayCache)
        presenter.stop()
    }

    @Test
    fun aWordCloudOfTheStreamGathersTheWordsSentAndItsResults() = runBlocking {
        val presenter = watch("e9")
        SignalProvider.getSignal().connect(null)
        val cloud = mapOf("id" to "w1", "type" to "WORD_CLOUD")
        Player.instance.listeners.forEach { it.onMetaData(mapOf("poll" to cloud)) }
        AppRunner.waitUntil { presenter.observeState().value.poll != null }

        // Submissions to a word cloud add up rather than replace: the answers become calm, then
        // bold.
        presenter.submitPollAnswers(listOf("calm"))
        presenter.submitPollAnswers(listOf("bold"))
        assertEquals(listOf("calm", "bold"), presenter.observeState().value.poll?.userAnswers)

        // Results arrive on a topic built from the stream id, word-cloud and the poll id, and they
        // carry the poll execution with them.
        backend.signals().publish("e9", mapOf("type" to "s1/word-cloud/results/w1", "pollExecution" to cloud, "results" to mapOf("calm" to 4)))
        AppRunner.waitUntil { presenter.observeState().value.poll?.results != null }
        assertEquals(mapOf("calm" to 4), presenter.observeState().value.poll?.results)
        presenter.stop()
    }

    @Test
    fun aVoteTheNodeRefusesClearsTheAnswersGiven() = runBlocking {
        val presenter = watch("e10")
        Player.instance.listeners.forEach { it.onMetaData(mapOf("poll" to mapOf("id" to "p2", "type" to "MULTIPLE_CHOICE"))) }
        AppRunner.waitUntil { presenter.observeState().value.poll != null }
        assertTrue(presenter.submitPollAnswers(listOf("a")) is NetworkResult.Success)
        // The stub answers only the next request to this poll's path with 500.
        backend.failNext("api/v1/eid/e10/live-stream/s1/poll/p2", 500, 1)

        // The refused vote comes back as an Error carrying the HTTP code. Both answers are then
        // cleared, the earlier a as well as b.
        assertEquals(500, (presenter.submitPollAnswers(listOf("b")) as NetworkResult.Error).httpCode)
        assertEquals(emptyList<String>(), presenter.observeState().value.poll?.userAnswers)
        presenter.stop()
    }
}
