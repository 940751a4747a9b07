/*
 * Drives ClapView against the AppRunner backend, with an in-memory Room database and an activated
 * event whose nodeUrl points at that backend. Each test sets pendingSignal to the stream id first.
 * The first test taps the view's first child three times, runs ClearCoroutine, and checks the
 * backend's claps count and the view's extra children. The second seeds the count on the backend
 * and runs ClapsFetchCoroutine so the view shows it.
 */
package o

import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Claps tapped on a live stream's clap button go to the stream's reactions in one batch. */
@RunWith(RobolectricTestRunner::class)
class ClapViewTest {
    /** The activation made its event the app's current one: the next test starts without it. */
    @org.junit.After
    fun clearEvent() {
        app.EventHolder.getInstance().prireRoEvent = null
    }

    @Test
    fun clapsTappedAreSentToTheStreamInOneBatch() = runBlocking {
        val activity = AppRunner.launch(null)
        val backend = AppRunner.backend()
        backend.putLiveStream("e11", "s1", mapOf("state" to "live"))
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        // removeSuffix drops the backend url's trailing slash, if it has one, before the url
        // becomes the event's nodeUrl.
        ServiceLocator.spanEventMapper().activateEvent(PrireRoEvent("e11", "p1", nodeUrl = backend.url().removeSuffix("/")))
        val view = ClapView(activity).apply { pendingSignal = "s1" }

        // Child 0 is the clap button; three clicks are three claps.
        repeat(3) { view.getChildAt(0).performClick() }
        // ClearCoroutine is handed this runBlocking scope, and the backend count is read only
        // after it returns.
        ClearCoroutine(view).invoke(this)

        assertEquals(3, (backend.liveStream("e11", "s1")["reactions"] as Map<*, *>)["claps"])
        // Child 0 is the button, so subtracting one counts the clap children: three taps give four
        // children.
        assertEquals(3, view.childCount - 1)
    }

    @Test
    fun clapsCountedOnTheNodeAreShownOnResume() = runBlocking {
        val activity = AppRunner.launch(null)
        val backend = AppRunner.backend()
        backend.putLiveStream("e11", "s1", mapOf("state" to "live"))
        (backend.liveStream("e11", "s1")["reactions"] as MutableMap<String, Any>)["claps"] = 2
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        ServiceLocator.spanEventMapper().activateEvent(PrireRoEvent("e11", "p1", nodeUrl = backend.url().removeSuffix("/")))
        val view = ClapView(activity).apply { pendingSignal = "s1" }

        ClapsFetchCoroutine(view).invoke(this)

        assertEquals(2, view.childCount - 1)
    }
}
