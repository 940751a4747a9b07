/*
 * Keeps the videoEnabled flag in the task's subscriberStates in step with the SDK's video enable
 * and disable callbacks. The reason string, frame data and warning events are ignored.
 */
package o

import com.opentok.android.SubscriberKit

@Suppress("detekt:all")
internal class SubscriberVideoListener(private val task: detectLongTask) : SubscriberKit.VideoListener {
    override fun onVideoDataReceived(sub: SubscriberKit?) {
    }

    override fun onVideoDisabled(sub: SubscriberKit, reason: String?) {
        // An unknown subscriber gets no new entry, so its state stays untracked.
        val subscriberState = task.subscriberStates[sub]
        subscriberState?.videoEnabled = false
    }

    override fun onVideoEnabled(sub: SubscriberKit, reason: String?) {
        val subscriberState = task.subscriberStates[sub]
        subscriberState?.videoEnabled = true
    }

    override fun onVideoDisableWarning(sub: SubscriberKit?) {
    }

    override fun onVideoDisableWarningLifted(sub: SubscriberKit?) {
    }
}
