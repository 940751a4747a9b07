/*
 * Copies each subscriber's audio on and off events into its entry in the task's subscriberStates
 * map, and ignores disconnect and reconnect events.
 */
package o

import com.opentok.android.SubscriberKit

@Suppress("detekt:all")
internal class SubscriberStreamListener(private val task: detectLongTask) : SubscriberKit.StreamListener {

    override fun onDisconnected(sub: SubscriberKit?) {
    }

    override fun onReconnected(sub: SubscriberKit?) {
    }

    override fun onAudioEnabled(sub: SubscriberKit) {
        super.onAudioEnabled(sub)
        // A subscriber with no entry in the map is skipped rather than added.
        val subscriberState = task.subscriberStates[sub]
        subscriberState?.audioEnabled = true
    }

    override fun onAudioDisabled(sub: SubscriberKit) {
        super.onAudioDisabled(sub)
        val subscriberState = task.subscriberStates[sub]
        subscriberState?.audioEnabled = false
    }
}
