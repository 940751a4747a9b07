/*
 * Fetches a script file with a plain GET through the given repository, which decodes a JSON object
 * body into a map; the mapper comes from the shared factory.
 */
package common

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.Request

/** Loads the app scripts that an event runs on load and on show. */
object AppScriptsRepository {
    @JvmStatic
    fun getJsonMapper(): ObjectMapper = ObjectMapperFactory.getObjectMapper()

    @JvmStatic
    suspend fun getAppScripts(repository: EventRepository, url: String): NetworkResult<Map<String, Any>> =
        repository.call(Request.Builder().url(url).build())
}
