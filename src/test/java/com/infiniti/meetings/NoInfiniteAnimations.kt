/*
 * Test support that makes Compose cancel infinite animations instead of running them, by giving
 * each window's recomposer this policy through the factory that install sets.
 */
package com.infiniti.meetings

import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.CancellationException

/**
 * Infinite animations (the offline banner's refresh icon) ask for frames without end, so the looper would never be
 * idle: as in Compose's own test rule, the windows' recomposers cancel them.
 */
object NoInfiniteAnimations : InfiniteAnimationPolicy {
    /**
     * The block is never run: the throw cancels the calling coroutine, so the animation stops
     * instead of asking for one more frame.
     */
    override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
        throw CancellationException("Infinite animations are disabled in tests")

    /**
     * Only recomposers created after install go through this factory, so it has to be called
     * before the app's windows build theirs.
     */
    @JvmStatic
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun install() = WindowRecomposerPolicy.setFactory { view -> view.createLifecycleAwareWindowRecomposer(this) }
}
