package common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.ui.videocall.VideoCallFullDialogFragment
import o.ServiceLocator
import o.detectLongTask

/** Stand-in for the video call screen of a conversation (its `VideoCallFragment` is in no file): hosts the call's dialogs. */
class VideoCallActivity : AppCompatActivity(), CallHost, detectLongTask.ParticipantLimitListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServiceLocator.pictureInPictureManager().register(PictureInPictureActivities.VideoCall, this)
        CallSession.currentTask().participantLimitListener = this
    }

    // The call is too full to publish in (the engine has left it): the room-full dialog
    override fun onLimitReached() {
        VideoCallFullDialogFragment().show(supportFragmentManager, "videoCallFull")
    }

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
