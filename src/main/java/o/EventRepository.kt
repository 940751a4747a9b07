/*
 * Fetches filter options for a path from the current event's server and keeps a per-key map of
 * filter options in a state flow. load builds the request URL from the base URL, the path and an
 * optional comma-joined filters parameter, then turns a successful fetch into FilterOptions.
 * register resets one key's entry to empty options.
 */
package o

import android.graphics.Color
import android.net.Uri
import android.os.Process
import android.view.ViewConfiguration
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EventRepository(
    private val mapper: SpanEventMapper = ServiceLocator.eventClient()
) {
    @JvmField
    val mutableState = MutableStateFlow<Map<String, FilterOptions>>(emptyMap())
    @JvmField
    val state: StateFlow<Map<String, FilterOptions>> = mutableState.asStateFlow()

    // The base URL is built by a static method of a class resolved at runtime; empty when no event is set.
    private val baseUrl: String
        get() = mapper.currentEvent?.let {
            try {
                (ClassResolver.resolve(
                    Color.argb(0, 0, 0, 0),
                    (31499 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                    Process.getGidForName("") + 33
                ) as Class<*>)
                    .getMethod("read", String::class.java, String::class.java)
                    .invoke(null, it.nodeUrl, it.eid) as String
            } catch (e: Throwable) {
                // Reflective invocation wraps the target's exception, so its cause is rethrown
                // instead of the wrapper.
                throw e.cause ?: e
            }
        }.orEmpty()

    suspend fun load(
        path: String,
        filters: List<String>
    ): FilterOptions? {
        // With no current event the base URL is empty, so nothing is fetched.
        if (baseUrl.isEmpty())
            return null
        // A leading slash is removed before the path is appended, so a path like "/opts" is
        // appended as "opts".
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
            .appendEncodedPath(path.removePrefix("/"))
        // An empty filter list adds no query parameter. Filters ["a","b"] add filters with the
        // value "a,b", encoded by the builder.
        filters.takeIf(List<String>::isNotEmpty)?.joinToString(",")?.let {
            uriBuilder.appendQueryParameter("filters", it)
        }
        val url = uriBuilder.build().toString()
        // Any result that is not a Success yields null.
        return (mapper.fetch(url) as? NetworkResult.Success<List<Map<String, Any?>>>)?.toFilterOptions()
    }

    fun register(key: String) {
        mutableState.update {
            // A copy of the map is made with the key's entry set to empty options, so any existing
            // entry for that key is replaced.
            it.toMutableMap().apply { this[key] = FilterOptions(emptyMap()) }
        }
    }

    private fun NetworkResult.Success<List<Map<String, Any?>>>.toFilterOptions(): FilterOptions =
        data.map {
            // Entries that lack a string key or a non-empty options list are dropped. When a key
            // appears twice, toMap keeps the last entry.
            val key = it["key"] as? String ?: ""
            val value = it["options"] as? List<*> ?: emptyList<Any?>()
            key to value
        }.filter { (key, value) -> key.isNotEmpty() && value.isNotEmpty() }.toMap()
            .let(::FilterOptions)
}
