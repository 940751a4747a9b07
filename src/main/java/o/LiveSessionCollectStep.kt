/*
 * Suspend function that ignores the activity it receives and simply tells the live session to
 * handle itself.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import common.LiveSessionActivity as LiveSession

class LiveSessionCollectStep(private val liveSession: LiveSession) : suspend (PictureInPictureActivities) -> Unit {

    override suspend fun invoke(activity: PictureInPictureActivities) {
        liveSession.handleLiveSession()
    }
}
