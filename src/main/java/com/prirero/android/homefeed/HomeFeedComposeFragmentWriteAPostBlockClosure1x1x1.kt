/*
 * When invoked, passes write_a_post twice plus the captured script info to onActionClick on the
 * fragment's view model.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo

internal class HomeFeedComposeFragmentWriteAPostBlockClosure1x1x1 (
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
