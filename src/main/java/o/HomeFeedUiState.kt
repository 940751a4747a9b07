/*
 * Models the home feed screen as one immutable value: the feed entries and error text, the
 * loading, refreshing and swipe flags, the header and avatar data, the initials flag, and the side
 * effects still to be handled.
 */
package o

import java.util.UUID

/**
 * The full constructor is private, so code outside the class starts from the one-argument
 * constructor below.
 */
data class HomeFeedUiState private constructor(
    val data: List<FeedEntry?>?,
    val error: String?,
    val loading: Boolean,
    val refreshing: Boolean,
    val swipeEnabled: Boolean,
    val parallaxHeader: String?,
    val avatarUrl: String?,
    val initials: String?,
    val shouldShowUserInitials: Boolean,
    val sideEffects: List<HomeFeedSideEffect>
) {
    /**
     * Initial state: nothing loaded, no error, not loading and swipe disabled; only the
     * initials flag is chosen by the caller.
     */
    constructor(
        shouldShowUserInitials: Boolean) : this(
        data = null as List<FeedEntry>?, error = null as String?, loading = false, refreshing = false, swipeEnabled = false,
        parallaxHeader = null as String?, avatarUrl = null as String?,
        initials = null as String?, shouldShowUserInitials = shouldShowUserInitials, sideEffects = emptyList<HomeFeedSideEffect>()
    )
}

/**
 * Side effects are made as subclasses, and their ids come only from the no-argument constructor
 * because the primary one is private.
 */
abstract class HomeFeedSideEffect private constructor(
    val id: String
) {
    /**
     * Each side effect gets a random id, so two effects with equal content still stay distinct
     * from each other.
     */
    constructor() : this(UUID.randomUUID().toString())
}
