/*
 * Suspend callback that ignores the results, clears the search adapter if there is one, then runs
 * the search for the query again.
 */
package o

internal class SearchResultsClearLambda(
    private val requested: ConversationSearch,
    private val query: String
) : suspend (List<*>) -> Unit {
    override suspend fun invoke(results: List<*>) {
        requested.searchAdapter?.clear()
        requested.performSearch(query)
    }
}
