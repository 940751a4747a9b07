/*
 * Invoking it calls onActionClick on the fragment's view model with write_a_post as both leading
 * arguments and the captured script info.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo

internal class HomeFeedComposeFragmentWriteAPostBlockClosure1x1x2x1 (
    private val fragment: HomeFeedComposeFragment,
    private val info: AppScriptInfo
    ) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onActionClick(
            "write_a_post",
            "write_a_post",
            info
        )
    }

}
