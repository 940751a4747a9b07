/*
 * On click, clears the view model's query when the holder's value is empty, otherwise submits that
 * value with the flag true.
 */
package com.prirero.android.homefeed

internal class BlocksClickLambda(
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment
) : Function0<Unit> {
    override fun invoke() {
        if (holder.childMeasurer.value.isEmpty())
            fragment.viewModel.clearQuery()
        else
            fragment.viewModel.submitQuery(holder.childMeasurer.value, true)
    }
}
