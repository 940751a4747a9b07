/*
 * Suspend lambda that asks NavDocActions to load the fragment's navDoc into the fragment's
 * viewModel; it ignores the CoroutineScope argument.
 */
package com.prirero.android.spotmanmenu

import kotlinx.coroutines.CoroutineScope
import support.NavDocActions

internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x1(
    private val fragment: SpotManMenuComposeFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NavDocActions.loadNavDoc(
            viewModel = fragment.viewModel,
            navDoc = fragment.navDoc,
        )
    }
}
