/*
 * Builds one GET per execute call from the fixed url and headers, and queues it on the shared
 * OkHttp client.
 */
package common

import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import java.net.MalformedURLException
import o.NetworkModule

/** A GET on url with the given headers; the parameters go in the query, the answer to the callback. */
class HttpRequest(private val url: String, private val headers: Map<String, String>) {

    fun execute(params: Map<String, String>?, callback: Callback) {
        // An unparsable url throws MalformedURLException on the caller's thread, before anything
        // is queued.
        val builder = (url.toHttpUrlOrNull() ?: throw MalformedURLException(url)).newBuilder()
        // Null params add nothing; each entry is encoded by OkHttp and appended after any query
        // the url already has.
        params?.forEach { (name, value) -> builder.addQueryParameter(name, value) }
        // enqueue returns at once, and the callback later runs on OkHttp's own thread, not the
        // main thread.
        NetworkModule.okHttpClient().newCall(Request.Builder().url(builder.build()).headers(headers.toHeaders()).build()).enqueue(callback)
    }
}
