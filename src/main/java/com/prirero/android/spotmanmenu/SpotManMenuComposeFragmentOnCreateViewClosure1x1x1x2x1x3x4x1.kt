/*
 * Claims scrolling of the LazyListState at PreventUserInput priority using the empty
 * SlideOffsetBlock. Nothing moves, but a running fling or other scroll of equal or lower priority
 * is cancelled.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x3x4x1(
    private val submitter: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        submitter.scroll(MutatePriority.PreventUserInput, SlideOffsetBlock())
    }
}
