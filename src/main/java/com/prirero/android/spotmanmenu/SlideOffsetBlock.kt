package com.prirero.android.spotmanmenu

import androidx.compose.foundation.gestures.ScrollScope

/**
 * No-op mutation body; submitting it at high priority is what matters, since it cancels any
 * lower-priority mutation in progress.
 */
internal class SlideOffsetBlock : suspend (ScrollScope) -> Unit {
    override suspend fun invoke(scope: ScrollScope) {
        // Intentionally empty: the mutation only needs to take priority.
    }
}
