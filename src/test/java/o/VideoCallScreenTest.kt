/*
 * Drives the call screen under Robolectric with the shared call engine from
 * CallSession.currentTask(). joinCall launches the app and puts a fresh in-memory database on
 * ServiceLocator. It gives the mapper an event whose user is u1, opens VideoCallActivity for e1
 * and navigates to the call fragment. Each test then waits with AppRunner.waitUntil for the
 * publisher. It injects signals through session.sendSignal, or remote streams through
 * CallSessionListener.onStreamReceived, and checks the grid, the dialogs and whether the activity
 * finishes. The engine and EventHolder outlive a test, so the @After method and a finally block
 * reset them.
 */
package o

import android.view.View
import android.widget.TextView
import com.opentok.android.Connection
import com.opentok.android.Stream
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.ui.videocall.HangUpDialogFragment
import com.prirero.android.ui.videocall.UnmuteDialogFragment
import com.prirero.android.ui.videocall.VideoCallFragment
import com.prirero.android.ui.videocall.detail.PaxListDetailBottomSheetFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.CallViewAdapter
import app.EventHolder
import app.VideoCallParticipantAdapter
import common.CallSession
import common.VideoCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The call screen opened by the onboarding's join action: it connects and publishes; hanging up (confirmed) leaves the call and closes the screen; the call's signals mute, ask to unmute (confirmed in the unmute dialog) and remove the user. */
@RunWith(RobolectricTestRunner::class)
class VideoCallScreenTest {
    /**
     * Empties the engine's publisher and participant flows so that the next test's grid starts
     * with no cells.
     */
    @After
    fun forgetThePublisher() {
        CallSession.currentTask().publisherFlow.value = null // the engine outlives the test; leaving keeps its publisher
        CallSession.currentTask().participantsFlow.value = emptyList()
    }

    private fun joinCall(): VideoCallActivity {
        val app = AppRunner.launch(null)
        // Each join gets its own empty in-memory database on the shared ServiceLocator.
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(app, PrireRoDB::class.java).build()
        ServiceLocator.spanEventMapper().event =
            PrireRoEvent("e1", "p1", user = mutableMapOf("_id" to "u1", "fname" to "Max", "lname" to "Mo"))
        val intent = VideoCallActivity.createIntent(RuntimeEnvironment.getApplication(), "e1", "c1")
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().get()
        // The last argument, s1, is what the first test reads back as the engine's session id.
        activity.navController.navigate(R.id.to_fragment_video_call, VideoCallFragment.newArguments("t1", "key", "s1"))
        // Idling runs the navigation and any work the fragment posts, before tests look up views.
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun theCallsSignalsMuteAndAskToUnmute() {
        val activity = joinCall()
        val engine = CallSession.currentTask()
        // Moves the looper clock a second ahead so that delayed start-up work runs before the wait
        // for the publisher.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        AppRunner.waitUntil { engine.publisher.value != null }
        val publisher = engine.publisher.value!!
        val mute = activity.findViewById<View>(R.id.fab_mute)!!
        assertEquals("s1", engine.session!!.sessionId)
        // A selected mute button goes with audio on: every check pairs publishAudio true with
        // isSelected true, and false with false.
        assertTrue(publisher.publishAudio && mute.isSelected)
        val grid = activity.findViewById<RecyclerView>(R.id.video_call_recycler_view)!!
        AppRunner.waitUntil { grid.findViewHolderForAdapterPosition(0) != null } // the user's cell
        val name = grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name)!!

        // Signals go out on the engine's own session with an empty payload, so only the type
        // string tells the screen what to do.
        engine.session!!.sendSignal("forceMute", "")
        AppRunner.waitUntil { !publisher.publishAudio }
        assertFalse(mute.isSelected)
        assertNotNull(name.compoundDrawablesRelative[0]) // the mic-off mark

        engine.session!!.sendSignal("askUnmute", "")
        // The unmute dialog lives in the child manager of the navigation host's primary fragment,
        // not in the activity's own manager.
        AppRunner.waitUntil { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.any { it is UnmuteDialogFragment } }
        val dialog = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first { it is UnmuteDialogFragment }
        // The test expects the click on this button to restore audio, reselect the mute button and
        // clear the mic-off mark.
        dialog.requireView().findViewById<View>(R.id.unmute)!!.performClick()
        AppRunner.waitUntil { publisher.publishAudio }
        assertTrue(mute.isSelected)
        assertNull(name.compoundDrawablesRelative[0])

        engine.session!!.sendSignal("kickout", "")
        // After kickout the test only waits until the activity is finishing.
        AppRunner.waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun hangingUpLeavesTheCallAndClosesTheScreen() {
        val activity = joinCall()
        val engine = CallSession.currentTask()
        AppRunner.waitUntil { engine.publisher.value != null }
        // Captured before hang-up so that its connection can still be checked after the engine
        // drops the session.
        val session = engine.session!!
        val screen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first { it is VideoCallFragment }
        activity.findViewById<View>(R.id.fab_hang_up)!!.performClick()
        // Idling lets the call fragment show its confirmation dialog, which is then found under
        // the tag hangUp in that fragment's child manager.
        ShadowLooper.idleMainLooper()
        val dialog = screen.childFragmentManager.findFragmentByTag("hangUp") as HangUpDialogFragment

        dialog.requireView().findViewById<View>(R.id.hang_up)!!.performClick()
        // Confirming is expected to clear the engine's session. The token, the old connection and
        // the global call state are checked after that.
        AppRunner.waitUntil { engine.session == null }

        assertNull(engine.token)
        assertNull(engine.session)
        assertNull(session.connection) // the left call's session is disconnected
        assertFalse(common.VideoCallState.current().connected)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theGridShowsTheUserAndEachParticipant() {
        val activity = joinCall()
        val engine = CallSession.currentTask()
        AppRunner.waitUntil { engine.publisher.value != null }
        // The connection data carries id u2 and the display name Ann Lee, which the cell is
        // expected to show.
        val ann = Stream(Connection("c2", """{"id":"u2","name":"Ann Lee"}"""), "st2", Stream.StreamVideoType.StreamVideoTypeCamera, true, false)
        // A listener on the same engine receives the stream the way a remote participant's arrival
        // would, which adds a second grid item.
        CallSessionListener(engine).onStreamReceived(engine.session!!, ann)

        val grid = activity.findViewById<RecyclerView>(R.id.video_call_recycler_view)!!
        AppRunner.waitUntil { grid.adapter!!.itemCount == 2 } // the user, then Ann
        // Scrolling first lets position 1 be laid out, so its holder exists when the wait below
        // looks for it.
        grid.scrollToPosition(1)
        AppRunner.waitUntil { grid.findViewHolderForAdapterPosition(1) != null }
        val cell = grid.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Ann Lee", cell.findViewById<TextView>(R.id.name)!!.text.toString())
        assertEquals("AL", cell.findViewById<TextView>(R.id.short_name)!!.text.toString()) // no video: her initials
        val me = (grid.adapter as CallViewAdapter).currentList[0]
        val published = me.copy(publisher = com.opentok.android.Publisher.Builder(activity).build()) // the user's cell, publishing now
        // Copying only the publisher keeps the item the same for the diff but changes its
        // contents, so the adapter rebinds the existing cell rather than replacing it.
        assertTrue(CallViewAdapter.DiffCallback().areItemsTheSame(me, published))
        assertFalse(CallViewAdapter.DiffCallback().areContentsTheSame(me, published))
    }

    /** The user and three participants: the user's row, two to a row, then the last one alone. */
    private fun fourCellGrid(activity: VideoCallActivity): RecyclerView {
        val engine = CallSession.currentTask()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        AppRunner.waitUntil { engine.publisher.value != null }
        listOf("Ann Lee", "Bo Ray", "Cy Dee").forEachIndexed { i, name ->
            val stream = Stream(Connection("c$i", """{"id":"p$i","name":"$name"}"""), "st$i", Stream.StreamVideoType.StreamVideoTypeCamera, true, false)
            CallSessionListener(engine).onStreamReceived(engine.session!!, stream)
        }
        val grid = activity.findViewById<RecyclerView>(R.id.video_call_recycler_view)!!
        AppRunner.waitUntil { grid.adapter!!.itemCount == 4 } // the user, then the three
        return grid
    }

    @Test
    fun theLoneLastCellOfAFourCellGridTakesTheWholeRow() {
        val grid = fourCellGrid(joinCall())
        // With two columns, the user at 0 alone and 1 and 2 sharing a row, cell 3 sits alone. Its
        // span size of 2 means it fills the row.
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(3))
    }

    @Test
    fun aScrollBackToTheTopBindsTheUsersCellAgain() {
        val grid = fourCellGrid(joinCall())
        val engine = CallSession.currentTask()
        val publisher = engine.publisher.value!!
        // smoothScrollToPosition animates, so the wait requires the idle scroll state and a bound
        // holder at the target.
        grid.smoothScrollToPosition(3)
        AppRunner.waitUntil { grid.scrollState == RecyclerView.SCROLL_STATE_IDLE && grid.findViewHolderForAdapterPosition(3) != null }
        grid.smoothScrollToPosition(0)
        AppRunner.waitUntil { grid.scrollState == RecyclerView.SCROLL_STATE_IDLE && grid.findViewHolderForAdapterPosition(0) != null }
        // the user's cell left the window on the way down; the stop at the top binds it again

        engine.session!!.sendSignal("forceMute", "")
        AppRunner.waitUntil { !publisher.publishAudio }
        // The holder is looked up again after the scroll back, since one held from before could
        // have been recycled.
        val name = grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name)!!
        assertNotNull(name.compoundDrawablesRelative[0]) // the mic-off mark
    }

    @Test
    fun theParticipantsSheetListsTheCallAndStopsAtTheHiddenPhotoUrl() {
        val activity = joinCall()
        // The sheet is expected to read the event from EventHolder, so the mapper's event is
        // copied there and reset in finally.
        EventHolder.getInstance().prireRoEvent = ServiceLocator.spanEventMapper().event
        try {
            activity.findViewById<View>(R.id.fab_pax_list)!!.performClick()
            // Idling is expected to throw. The stack trace is checked below to show that the
            // exception came from the adapter's onBindViewHolder.
            val stop = assertThrows(RuntimeException::class.java) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }

            val sheet = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .first { it is PaxListDetailBottomSheetFragment }
            val list = sheet.requireView().findViewById<RecyclerView>(R.id.list)!!.adapter as VideoCallParticipantAdapter
            // Even though binding stopped, the differ already holds a single entry, whose first
            // value is the user id u1.
            assertEquals(listOf("u1"), list.differ.currentList.map { it.first })
            assertTrue(stop.stackTrace.any { it.className == VideoCallParticipantAdapter::class.java.name && it.methodName == "onBindViewHolder" })
        } finally {
            EventHolder.getInstance().prireRoEvent = null // the holder outlives the test
        }
    }
}
