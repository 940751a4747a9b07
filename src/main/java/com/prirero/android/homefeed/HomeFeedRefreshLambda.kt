/*
 * Function object that, when invoked, asks the fragment's view model to refresh.
 */
package com.prirero.android.homefeed

/** The home feed's pull to refresh: reloads the feed. */
internal class `HomeFeedComposeFragment$onCreateView$1$1$1$1$2$1`(
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refresh()
    }
}
