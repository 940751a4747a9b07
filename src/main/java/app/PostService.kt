/*
 * Declares a Retrofit POST to a URL and headers given on each call, sending no request body.
 */
package app

import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

@JvmSuppressWildcards
interface PostService {
    @POST
    fun send(@Url url: String, @HeaderMap headers: Map<String, String>): Call<Unit>
}
