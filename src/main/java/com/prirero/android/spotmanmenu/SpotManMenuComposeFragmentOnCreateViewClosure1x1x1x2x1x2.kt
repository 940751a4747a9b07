/*
 * Callback that asks NavDocActions to reload the fragment's viewModel on every call.
 */
package com.prirero.android.spotmanmenu

import support.NavDocActions

internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x2(
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {
    override operator fun invoke() {
        NavDocActions.reload(fragment.viewModel)
    }
}
