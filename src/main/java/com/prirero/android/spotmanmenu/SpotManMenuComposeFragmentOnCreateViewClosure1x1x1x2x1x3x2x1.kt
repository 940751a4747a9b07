package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import o.`BorderKt$drawRoundRectBorder$1`

/**
 * Coroutine body that submits a mutation at PreventUserInput priority, so user gestures on the
 * same target cannot interrupt it.
 */
internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x3x2x1(
    private val submitter: `BorderKt$drawRoundRectBorder$1`,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        submitter.RemoteActionCompatParcelizer(
            MutatePriority.PreventUserInput,
            SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x3x2x1x1(),
        )
    }
}
