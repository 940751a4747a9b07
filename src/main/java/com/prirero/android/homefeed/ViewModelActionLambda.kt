/*
 * Click handler that tracks a write_a_post_fab event, passing that name twice along with the
 * action info.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo

internal class ViewModelActionLambda(
    private val fragment: HomeFeedComposeFragment,
    private val info: AppScriptInfo
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.track(
            "write_a_post_fab",
            "write_a_post_fab",
            info
        )
    }
}
