/*
 * Immutable screen state for data of type T; every field has a default except
 * shouldShowUserInitials, which callers must pass.
 */
package o

data class UiState<T>(
    val data: T? = null,
    private val error: String? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val syncing: Boolean = false,
    val isOnline: Boolean = true,
    val shouldShowUserInitials: Boolean
)
