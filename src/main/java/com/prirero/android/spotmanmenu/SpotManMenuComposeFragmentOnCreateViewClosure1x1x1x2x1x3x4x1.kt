package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import o.`BorderKt$drawRoundRectBorder$1`

/**
 * Same as the sibling closure but submits the empty SlideOffsetBlock, so it only claims priority
 * and changes nothing itself.
 */
internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x3x4x1(
    private val submitter: `BorderKt$drawRoundRectBorder$1`,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        submitter.RemoteActionCompatParcelizer(MutatePriority.PreventUserInput, SlideOffsetBlock())
    }
}
