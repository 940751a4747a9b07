package common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prirero.android.di.PictureInPictureActivities
import o.ServiceLocator

/** Stand-in for the video call screen of a conversation: the call engine is not part of this build. */
class VideoCallActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServiceLocator.pictureInPictureManager().register(PictureInPictureActivities.VideoCall, this)
    }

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
