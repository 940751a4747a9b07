/*
 * Immutable state for a remote filters screen: loading flag, error text, available and selected
 * filter maps.
 */
package o

data class RemoteFiltersViewState(
    val loading: Boolean = false,
    val error: String = "",
    val filters: Map<String, List<String>> = emptyMap(),
    val selectedFilters: Map<String, List<String>> = emptyMap(),
    val expandAll: Boolean = false
) {
    companion object
}
