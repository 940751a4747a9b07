/*
 * Each constant carries one path, and from finds the constant by exact, case-sensitive comparison.
 */
package com.prirero.android.appscripts.custom.navigationaction

/** App-script paths that the app can answer locally, without the backend. */
enum class NavigationActionType(val path: String) {
    MorselVisibility("actions/morsel-visibility"),
    OpenNewMeeting("actions/open-new-meeting"),
    ComposePost("actions/compose-post"),
    OpenAgenda("actions/open-agenda"),
    EditProfile("actions/edit-profile"),
    OpenDocument("actions/open-document"),
    OpenOnlineDocument("actions/open-online-document"),
    HomeLauncher("actions/home-launcher"),
    OpenContacts("actions/open-contacts"),
    Scanner("actions/scan-bcx");

    companion object {
        @JvmStatic
        fun from(path: String?): NavigationActionType? = entries.firstOrNull { it.path == path }
    }
}
