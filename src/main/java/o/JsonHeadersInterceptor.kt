/*
 * An OkHttp interceptor that fills in JSON Accept and Content-Type headers only when the request
 * lacks them. It always stamps User-Agent from AppInfo, then passes the rebuilt request down the
 * chain.
 */
package o

import common.AppInfo
import okhttp3.Interceptor
import okhttp3.Response

class JsonHeadersInterceptor : Interceptor {

    private val acceptHeader = "Accept"
    private val contentTypeHeader = "Content-Type"
    private val jsonMediaType = "application/json"

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        val builder = request.newBuilder()

        // Caller-set values are kept, so a request can still ask for a non-JSON type.
        if (request.header(acceptHeader) == null) {
            builder.header(acceptHeader, jsonMediaType)
        }

        if (request.header(contentTypeHeader) == null) {
            builder.header(contentTypeHeader, jsonMediaType)
        }

        // header() replaces any existing User-Agent, unlike the two checks above.
        builder.header("User-Agent", AppInfo.userAgent)

        return chain.proceed(builder.build())
    }
}
