/*
 * Two actions: clearing the toolbar's navigation icon and installing an invitation.
 */
package com.prirero.android.eventlist.data

/** What the event list screen is asked to do next. */
enum class EventListActionType {
    CLEAR_TOOLBAR_NAVIGATION,
    INSTALL_INVITATION,
}
