/*
 * Subscribing names the controller and the stream; polls and a poll's word cloud are switched on
 * separately.
 */
package o

import app.LiveStreamController

/** The signals of one watched live stream, passed to its controller until unsubscribed. */
interface LiveStreamSubscription {
    fun subscribe(callbacks: LiveStreamController, liveStreamId: String)
    fun unsubscribe()
    fun enablePolls(enabled: Boolean)
    fun subscribeWordCloud(pollId: String)
}
