/*
 * Describes navigation to the event list destination, passing search and back-button visibility
 * flags to it as fragment arguments.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.infiniti.meetings.R

class EventListNavDirections internal constructor(
        isSearchVisible: Boolean,
        isBackVisible: Boolean
) : NavDirections {
    override val actionId: Int
        get() = R.id.to_fragment_event_list

    override val arguments: Bundle = EventListFragment.Args.buildArguments(isSearchVisible, isBackVisible)
}
