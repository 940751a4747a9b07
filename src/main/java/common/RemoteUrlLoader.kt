/*
 * Each call builds a fresh POST to the same url, with the params map as the JSON body and Accept
 * plus the extra headers. read and post run it synchronously through execute on the shared OkHttp
 * client, so they must not be called on the main thread. In post, a key present in both maps takes
 * extra's value: {a:1} plus {a:2} sends a:2.
 */
package common

import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import o.NetworkModule

/**
 * One backend endpoint: its url, the headers every request to it carries, and the JSON POST
 * requests built for it.
 */
class RemoteUrlLoader(val baseUrl: String, extraHeaders: Map<String, String> = emptyMap()) {

    /**
     * Headers.Builder.add keeps duplicates, so an extra Accept header is sent alongside
     * application/json rather than replacing it.
     */
    val headers: Headers = Headers.Builder().add("Accept", "application/json")
        .apply { extraHeaders.forEach { (name, value) -> add(name, value) } }.build()

    /**
     * A null map value is written as JSON null; the Content-Type header comes from the body's
     * media type.
     */
    fun createRequest(params: Map<String, Any?>): Request =
        Request.Builder()
            .url(baseUrl)
            .headers(headers)
            .post(mapper.writeValueAsBytes(params).toRequestBody(JSON))
            .build()

    /** Posts the params and gives the response's body; the caller closes it. */
    fun read(params: Map<String, Any?>): ResponseBody = execute(createRequest(params)).body!!

    /** Posts the params together with the extra fields and gives the response. */
    fun post(params: Map<String, Any?>, extra: Map<String, Any?>): Response = execute(createRequest(params + extra))

    companion object {
        // Declares UTF-8, which matches the bytes Jackson writes by default.
        private val JSON = "application/json; charset=utf-8".toMediaType()
        // One mapper is shared by all instances; Jackson mappers can be shared across threads once
        // configured.
        private val mapper = ObjectMapper()

        /**
         * Runs the request on the calling thread.
         */
        @JvmStatic
        fun execute(request: Request): Response = NetworkModule.okHttpClient().newCall(request).execute()
    }
}
