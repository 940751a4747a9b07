/*
 * Runs SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x3x2x1x1 as a scroll on the
 * LazyListState at PreventUserInput priority, so user scrolling cannot interrupt it. invoke
 * suspends until that block returns.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x3x2x1(
    private val submitter: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        submitter.scroll(
            MutatePriority.PreventUserInput,
            SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x3x2x1x1(),
        )
    }
}
