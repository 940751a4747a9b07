/*
 * Immutable state of a blocks list. The secondary constructor gives the starting state: no
 * sections or error, not loading or refreshing, pull to refresh off, no header image, photo or
 * name, and no notices.
 */
package o

/**
 * A blocks list's state: its mapped blocks, the load's error and progress, and its header (pull to refresh, parallax
 * image, the user's photo and initials) and notices. The home feed's HomeFeedUiState has its shape, over block infos.
 */
data class BlocksListState(
    val sections: List<ListBlock>?,
    val error: String?,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val pullToRefreshEnabled: Boolean,
    val headerImageUrl: String?,
    val userPhotoUrl: String?,
    val userName: String?,
    val shouldShowUserInitials: Boolean,
    val notices: List<HomeFeedSideEffect>
) {
    /** Nothing loaded yet; the blocks show the user's initials as the event says. */
    constructor(shouldShowUserInitials: Boolean) : this(
        null, null, false, false, false, null, null, null, shouldShowUserInitials, emptyList()
    )
}

/** A notice that new content came in, with the label of its action. */
class NewContentNotice(val label: String) : HomeFeedSideEffect()

/**
 * These three names are the androidx saved-state types themselves, not wrappers of them.
 */
typealias StateHandle = androidx.lifecycle.SavedStateHandle
typealias StateOwner = androidx.savedstate.SavedStateRegistryOwner
typealias StateViewModelFactory = androidx.lifecycle.AbstractSavedStateViewModelFactory
