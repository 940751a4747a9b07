/*
 * Suspend lambda that shows a short snackbar with no action label. The fragment's trHelper looks
 * up its message from the text's key.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.material.SnackbarDuration
import kotlinx.coroutines.CoroutineScope
import support.SnackbarHolder
import support.SnackbarText

internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x1x1(
    private val holder: SnackbarHolder,
    private val fragment: SpotManMenuComposeFragment,
    private val text: SnackbarText,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The key is looked up each time the lambda runs, not when it is built.
        val message = fragment.trHelper.get(text.key)
        holder.snackbarHostState.showSnackbar(
            message = message,
            actionLabel = null,
            duration = SnackbarDuration.Short,
        )
    }
}
