/*
 * Hosts the call in a NavHostFragment whose graph is built in code: a plain start fragment with an
 * action to the call screen, plus the unmute and participant-list dialogs. On creation the
 * activity registers with the picture-in-picture manager and becomes the current call task's
 * participant-limit listener, and onDestroy unregisters it from the manager. createIntent puts the
 * event and conversation ids in the extras under the companion's keys.
 */
package common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import com.infiniti.meetings.R
import com.prirero.android.ui.videocall.UnmuteDialogFragment
import com.prirero.android.ui.videocall.VideoCallFragment
import com.prirero.android.ui.videocall.detail.PaxListDetailBottomSheetFragment
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.ui.videocall.VideoCallFullDialogFragment
import o.ServiceLocator
import o.detectLongTask

/**
 * Stand-in for the video call activity of a conversation (in no file): its navigation starts where the onboarding dialog
 * would be (it stops at its hidden check in onCreate), whose join action `to_fragment_video_call` opens the call screen; hosts the call's dialogs.
 */
class VideoCallActivity : AppCompatActivity(), CallHost, PipCapableActivity, detectLongTask.ParticipantLimitListener {
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, the NavHostFragment that the fragment manager restored is reused.
        // Otherwise a new one is added with commitNow, so it has run onCreate and its
        // navController is available on the next line. It is also made primary, so back presses go
        // to its back stack.
        val host = supportFragmentManager.findFragmentById(android.R.id.content) as? NavHostFragment ?: NavHostFragment().also {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, it).setPrimaryNavigationFragment(it).commitNow()
        }
        navController = host.navController
        // The graph is set on every onCreate. The start destination is a bare Fragment with no
        // view, so the call screen is reached only through to_fragment_video_call.
        navController.graph = navController.createGraph(startDestination = R.id.video_call_start) {
            fragment<Fragment>(R.id.video_call_start) {
                action(R.id.to_fragment_video_call) { destinationId = R.id.video_call_screen }
            }
            fragment<VideoCallFragment>(R.id.video_call_screen)
            dialog<UnmuteDialogFragment>(R.id.video_call_unmute)
            dialog<PaxListDetailBottomSheetFragment>(R.id.video_call_pax_list)
        }
        ServiceLocator.pictureInPictureManager().register(PictureInPictureActivities.VideoCall, this)
        CallSession.currentTask().participantLimitListener = this
    }

    // The call is too full to publish in (the engine has left it): the room-full dialog
    override fun onLimitReached() {
        VideoCallFullDialogFragment().show(supportFragmentManager, "videoCallFull")
    }

    /**
     * finishAndRemoveTask also takes the task out of the recents list.
     */
    override fun leaveCall() = finishAndRemoveTask()

    override fun onDestroy() {
        ServiceLocator.pictureInPictureManager().unregister(this)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_EVENT_ID = "event_id"
        const val EXTRA_CONVERSATION_ID = "conversation_id"

        @JvmStatic
        fun createIntent(context: Context, eventId: String, conversationId: String): Intent =
            Intent(context, VideoCallActivity::class.java)
                .putExtra(EXTRA_EVENT_ID, eventId)
                .putExtra(EXTRA_CONVERSATION_ID, conversationId)
    }
}
