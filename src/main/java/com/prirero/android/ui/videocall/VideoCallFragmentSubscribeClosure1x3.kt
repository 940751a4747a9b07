package com.prirero.android.ui.videocall

import kotlinx.coroutines.flow.FlowCollector
import o.VideoCallCoordinator

/**
 * Routes each coordinator event to the matching fragment dialog or notice.
 */
internal class VideoCallFragmentSubscribeClosure1x3 internal constructor(private val fragment: VideoCallFragment) : FlowCollector<VideoCallCoordinator.Event> {
    override suspend fun emit(event: VideoCallCoordinator.Event) {
        when (event) {
            VideoCallCoordinator.UnmuteRequested -> {
                fragment.showUnmuteDialog()
            }
            VideoCallCoordinator.KickedOut -> {
                fragment.showKickedOut()
            }
            VideoCallCoordinator.Muted -> {
                fragment.showMuted()
            }
        }
    }

}
