/*
 * Retrofit builds the API from NetworkModule's provider on the first offlineApi call, and the same
 * instance is reused after that. getOfflineData returns the raw Response, so callers must check
 * its status and body themselves.
 */
package app

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The user's offline attributes. No file names the endpoint's path: the id is resolved against the API base URL. */
interface OfflineApi {
    @GET("{userId}")
    suspend fun getOfflineData(@Path("userId") userId: String): Response<Map<String, Any>>
}

object OfflineModule {
    private val api by lazy { o.NetworkModule.provider().create(OfflineApi::class.java) }

    @JvmStatic
    fun offlineApi(): OfflineApi = api
}
