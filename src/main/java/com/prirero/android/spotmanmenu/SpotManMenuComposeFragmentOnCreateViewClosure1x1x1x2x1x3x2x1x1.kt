/*
 * Suspend lambda over a ScrollScope that does no scrolling and never returns normally; only
 * cancellation ends it.
 */
package com.prirero.android.spotmanmenu

import kotlinx.coroutines.awaitCancellation
import androidx.compose.foundation.gestures.ScrollScope

internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x3x2x1x1 :
    suspend (ScrollScope) -> Unit {
    // Suspends until the surrounding scope is cancelled
    override suspend fun invoke(state: ScrollScope) {
        awaitCancellation()
    }
}
