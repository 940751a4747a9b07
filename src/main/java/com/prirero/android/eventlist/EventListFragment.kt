package com.prirero.android.eventlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.prirero.android.fragments.CoreFragment

/**
 * The installed events and invitations. Its content (fragment_events, EventListViewModel) is still out, so the screen
 * is empty for now, as the other destinations without their content are.
 */
class EventListFragment : CoreFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    object Args {
        const val IS_SEARCH_VISIBLE = "is_search_visible"
        const val IS_BACK_VISIBLE = "is_back_visible"

        @JvmStatic
        fun buildArguments(isSearchVisible: Boolean, isBackVisible: Boolean): Bundle =
            bundleOf(IS_SEARCH_VISIBLE to isSearchVisible, IS_BACK_VISIBLE to isBackVisible)
    }

    companion object {
        /** The move to the event list, whose search and back button show as asked. */
        @JvmStatic
        @JvmOverloads
        fun newInstance(isSearchVisible: Boolean = false, isBackVisible: Boolean = false): NavDirections =
            EventListNavDirections(isSearchVisible, isBackVisible)
    }
}
