/*
 * Retrofit service that POSTs a map body to a full URL supplied on each call.
 */
package o

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

@JvmSuppressWildcards
interface NoOpSpanEventMapper {

    @POST
    suspend fun postEvent(
        @Url url: String,
        @Body body: Map<String, Any?>
    ): Response<Unit>
}
