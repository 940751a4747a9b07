/*
 * Collects signal events from a flow and forwards each one to the held VideoCallFragment; emit
 * runs once per collected event, inside the collecting coroutine.
 */
package com.prirero.android.ui.videocall

import kotlinx.coroutines.flow.FlowCollector
import o.detectLongTask

/**
 * Routes each engine event to the matching fragment dialog or notice.
 */
internal class VideoCallFragmentSubscribeClosure1x3 internal constructor(private val fragment: VideoCallFragment) : FlowCollector<detectLongTask.SignalEvent> {
    override suspend fun emit(event: detectLongTask.SignalEvent) {
        // The event is compared by equality with three values, and each match calls one fragment
        // method.
        when (event) {
            detectLongTask.AskUnmute -> {
                fragment.showUnmuteDialog()
            }
            detectLongTask.Kickout -> {
                fragment.showKickedOut()
            }
            detectLongTask.ForceMute -> {
                fragment.showMuted()
            }
        }
    }

}
