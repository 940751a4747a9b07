/*
 * A Retrofit interface whose full url is given per call; a non-success status makes the suspending
 * call throw.
 */
package app

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

/** The event server's info endpoint, which answers while the server is reachable. */
interface InfoService {
    @GET
    suspend fun getInfo(@Url url: String): ResponseBody
}
