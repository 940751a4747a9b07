/*
 * Retrofit service sending GET requests to caller-given URLs, reading either no body or a
 * string-keyed map.
 */
package app

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface UrlApi
{
    companion object

    @GET
    suspend fun getUnit(@Url url: String): Response<Unit>

    @GET
    suspend fun getMap(@Url url: String): Response<Map<String, Any>>
}
