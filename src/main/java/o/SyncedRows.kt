package o

/** The side menu's rows with their loading and sync flags. */
data class SyncedRows<T>(
    val rows: T? = null,
    val loading: Boolean = false,
    val ready: Boolean = false,
    val dataLoading: Boolean = false,
    val syncing: Boolean = false,
    val forceSyncing: Boolean = false,
)

/** A sync notice for the menu's snackbar; key is its translation key. */
data class SyncRowMarker(val key: String)
