/*
 * Suspending callback that ignores the activities value it receives and only calls write on
 * timing.
 */
package o

import com.prirero.android.di.PictureInPictureActivities

class TimingClosure(private val timing: Timing) : suspend (PictureInPictureActivities) -> Unit {
    override suspend fun invoke(activities: PictureInPictureActivities) {
        timing.write()
    }
}
