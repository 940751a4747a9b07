/*
 * Turns the given header map into OkHttp Headers once and takes the body media type from their
 * Content-Type. post sends raw bytes, and send writes a string map through the app's object
 * mapper. Both run the call synchronously on the caller's thread through the shared client and
 * return the Response, which the caller must close.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** A request to a script's URL with its headers, sent through the app's HTTP client. */
class UrlRequest(@JvmField val url: String, headers: Map<String, String>?) {
    /**
     * A null map gives empty headers; an invalid header name or value makes toHeaders throw here,
     * while the object is being built.
     */
    @JvmField
    val headers: Headers = (headers ?: emptyMap()).toHeaders()

    /** The headers' Content-Type, JSON when they name none. */
    @JvmField
    val contentType: MediaType = (this.headers["Content-Type"] ?: "application/json").toMediaType()

    /**
     * Blocks until the response arrives, so on Android it cannot run on the main thread; a network
     * failure surfaces as an IOException from execute.
     */
    fun post(body: ByteArray): Response =
        ServiceLocator.httpClient().newCall(Request.Builder().url(url).headers(headers).post(body.toRequestBody(contentType)).build()).execute()

    /** Posts [params] as one JSON object, with [extraHeaders] beside the request's own. */
    fun send(params: Map<String, String>, extraHeaders: Map<String, String>): Response =
        ServiceLocator.httpClient().newCall(
            Request.Builder().url(url).headers(headers).apply { extraHeaders.forEach { (name, value) -> header(name, value) } }
                .post(ObjectMapperFactory.getObjectMapper().writeValueAsBytes(params).toRequestBody(contentType)).build()
        ).execute()
}
