package com.prirero.android.homefeed

import o.MutableState

internal class BlocksClickLambda(
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment
) : Function0<Unit> {
    override fun invoke() {
        // Empty text clears the query instead of submitting an empty search.
        if (((holder.textState as MutableState<*>).getValue() as String).isEmpty())
            fragment.viewModel.clearQuery()
        else
            fragment.viewModel.submitQuery((holder.textState as MutableState<*>).getValue() as String, true)
    }
}
