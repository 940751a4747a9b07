/*
 * Reads the current event from the shared EventHolder and sends its scripts' requests through the
 * app's OkHttp client on the IO dispatcher. read posts params as JSON, loadSessionInfo sends a
 * GET, spanEvent posts multipart, and AppScriptsRepository fetches scripts. All of these go
 * through call, which turns every outcome into a NetworkResult, so callers branch on Success or
 * Error rather than catching.
 */
package common

import app.EventHolder
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o.NetworkModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The event the user is in and the requests that its app scripts send to its node. */
open class EventRepository(private val holder: EventHolder = EventHolder.getInstance()) {
    /**
     * The dispatcher for every blocking step here, namely database and network work.
     */
    val read: CoroutineDispatcher = Dispatchers.IO

    fun isCurrentEventInitialized(): Boolean = holder.prireRoEvent != null

    /**
     * Throws before an event is opened, so check isCurrentEventInitialized first.
     */
    val currentEvent: PrireRoEvent
        get() = holder.prireRoEvent ?: throw UninitializedPropertyAccessException("currentEvent")

    fun isEventInitialized(): Boolean = isCurrentEventInitialized()

    val event: PrireRoEvent
        get() = currentEvent

    /** The event the user is in, null before one is opened. */
    suspend fun loadEvent(): PrireRoEvent? = withContext(read) { holder.prireRoEvent }

    /** Removes the event from the app's database and, if the user is in it, leaves it. */
    suspend fun clearEvent(prireRoEvent: PrireRoEvent) = withContext(read) {
        o.ServiceLocator.database.appDao().deleteEvent(prireRoEvent)
        // An identity check: only the very instance held is cleared, not an equal copy.
        if (holder.prireRoEvent === prireRoEvent) holder.prireRoEvent = null
    }

    suspend fun read(url: String, params: Any): NetworkResult<Map<String, Any>> =
        call(Request.Builder().url(url).post(ObjectMapperFactory.getObjectMapper().writeValueAsString(params).toRequestBody(json)))

    suspend fun call(request: Request): NetworkResult<Map<String, Any>> = withContext(read) {
        try {
            // use closes the response on every path, including the early return.
            NetworkModule.okHttpClient().newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@withContext NetworkResult.Error(Exception("HTTP ${response.code}"), response.code)
                val text = response.body?.string().orEmpty()
                // A blank body gives an empty map. A JSON body that is not an object, such as an
                // array, makes readValue throw, and the catch turns that into an Error.
                NetworkResult.Success(if (text.isBlank()) emptyMap() else ObjectMapperFactory.getObjectMapper().readValue(text, Map::class.java) as Map<String, Any>)
            }
        } catch (e: Exception) {
            // Network and parse failures become an Error with no status code instead of
            // propagating.
            NetworkResult.Error(e)
        }
    }

    private suspend fun call(builder: Request.Builder) = call(builder.build())

    /** The params with their templates rendered against the current values. */
    fun resolveParams(params: Map<String, Any?>): Map<String, Any> =
        o.MustacheHelper.renderMap(params, com.prirero.android.utils.RenderValues())

    suspend fun loadSessionInfo(url: String): NetworkResult<Map<String, Any>> = call(Request.Builder().url(url).get())

    companion object {
        private val json = "application/json".toMediaType()
    }
}

/** Posts a script's params part and its media parts as one multipart request. */
suspend fun spanEvent(repository: EventRepository, url: String, params: MultipartBody.Part, media: List<MultipartBody.Part>): NetworkResult<Map<String, Any>> {
    // The params part comes first, then the media parts in list order, all in one form-data body.
    val body: RequestBody = MultipartBody.Builder().setType(MultipartBody.FORM).addPart(params).apply { media.forEach { addPart(it) } }.build()
    return repository.call(Request.Builder().url(url).post(body).build())
}
