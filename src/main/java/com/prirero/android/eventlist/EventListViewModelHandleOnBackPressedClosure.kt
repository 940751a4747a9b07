package com.prirero.android.eventlist

import androidx.navigation.fragment.findNavController
import androidx.room.withTransaction
import o.SpanEventMapperClosure9
import kotlinx.coroutines.CoroutineScope

/**
 * Back press handling for the event list: finishes the activity when the
 * lookup returns null, otherwise navigates up, first clearing the back
 * stack when the list was opened from the event lock.
 */
internal class EventListViewModelHandleOnBackPressedClosure(
    private val fragment: EventListFragment,
    private val viewModel: EventListViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val navController = fragment.findNavController()
        // Missing arguments or a missing flag both count as not opened from the lock.
        val fromLock = fragment.arguments?.getBoolean("openEventListFromEventLock", false) ?: false
        val mapper = viewModel.repository
        val span = mapper.db.withTransaction(SpanEventMapperClosure9(mapper))
        // Null from the lookup means there is nowhere to navigate up to, so the activity is
        // finished instead.
        if (span == null) {
            fragment.requireActivity().finishAfterTransition()
        } else {
            // The back stack must be cleared before navigating up, or up would return into the
            // lock flow.
            if (fromLock) EventListViewModel.clearBackStack(fragment.parentFragmentManager)
            navController.navigateUp()
        }
    }
}
