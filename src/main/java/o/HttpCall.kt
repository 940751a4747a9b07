/*
 * Runs one blocking GET through the app's shared OkHttp client and returns the raw response.
 */
package o

import okhttp3.Request
import okhttp3.Response

/** A GET of one address, run on the calling thread; the caller closes the response. */
class HttpCall(private val url: String) {
    fun write(): Response = NetworkModule.okHttpClient().newCall(Request.Builder().url(url).build()).execute()
}
