/*
 * Declares Retrofit calls that each take a full address through @Url, which replaces the base URL,
 * so callers build every URL themselves. Most are suspend functions returning Response, so an HTTP
 * error status comes back as an unsuccessful Response rather than an exception, while I/O failures
 * still throw. @JvmSuppressWildcards keeps the Map and List parameter types free of Java
 * wildcards, which Retrofit's parameter parsing relies on.
 */
package o

import com.prirero.android.models.InvitationResponse
import com.prirero.android.ui.livestream.model.Reactions
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The backend's requests by full URL, as SpanEventMapper sends them. */
@JvmSuppressWildcards
interface DatadogRUMUncaughtThrowableStrategy {
    @GET
    suspend fun get(@Url url: String): Response<Any>

    @GET
    suspend fun getReactions(@Url url: String): Response<Reactions>

    @POST
    suspend fun post(@Url url: String, @Body params: Map<String, Any?>): Response<Any>

    @PUT
    suspend fun put(@Url url: String, @Body params: Map<String, Any?>): Response<Any>

    @GET
    suspend fun requestWithQuery(@Url url: String, @QueryMap params: Map<String, Any?>): Response<Any>

    @GET
    suspend fun requestWithPath(@Url path: String, @QueryMap params: Map<String, Any?>): Response<Any>

    @POST
    suspend fun requestWithBody(@Url url: String, @Body params: Map<String, Any?>): Response<Any>

    @POST
    suspend fun requestWithHeadersAndBody(
        @Url url: String,
        @Body params: Map<String, Any?>,
        @HeaderMap headers: Map<String, Any?>
    ): Response<Any>

    @POST
    suspend fun requestWithBodyAndHeaders(
        @Url url: String,
        @Body params: Map<String, Any?>,
        @HeaderMap headers: Map<String, Any?>
    ): Response<Any>

    /**
     * Returns the raw ResponseBody, which the caller must read or close to release the connection.
     */
    @GET
    suspend fun send(
        @Url path: String,
        @QueryMap query: Map<String, Any?>,
        @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>

    /**
     * The single part goes first, then each part of the list in order, all in one multipart body.
     */
    @Multipart
    @POST
    suspend fun upload(
        @Url url: String,
        @Part part: MultipartBody.Part,
        @Part parts: List<MultipartBody.Part>
    ): Response<ResponseBody>

    @POST
    suspend fun write(
        @Url url: String,
        @Body body: Map<String, Any?>,
        @HeaderMap headers: Map<String, Any?>
    ): Response<Any>

    @POST
    suspend fun write(@Url url: String): Response<Unit>

    @GET
    suspend fun RemoteActionCompatParcelizer(@Url url: String, @HeaderMap headers: Map<String, Any?>): Response<Any>

    @POST
    suspend fun loadInvitation(@Url url: String, @Body fields: Map<String, String>): Response<InvitationResponse>

    /**
     * Not suspend: the returned Call sends nothing until the caller executes or enqueues it.
     */
    @POST
    fun requestSessionRenewal(@Url url: String, @HeaderMap headers: Map<String, String>): Call<ResponseBody>

    @PUT
    suspend fun sendAttributes(@Url url: String, @Body body: Map<String, Any?>, @HeaderMap headers: Map<String, Any?>): Response<Any>

    @POST
    suspend fun registerPushToken(@Url url: String, @Body params: Map<String, String>): Response<PushTokenRegistration>

    @DELETE
    suspend fun deletePushToken(@Url url: String): Response<ResponseBody>
}
