/*
 * OkHttp parses the base URL, throwing IllegalArgumentException when it isn't a valid http(s) URL,
 * and appends each pair as a percent-encoded query parameter.
 */
package common

import okhttp3.HttpUrl.Companion.toHttpUrl

object UrlBuilder {
    fun build(baseUrl: String, params: Map<String, String>): String =
        baseUrl.toHttpUrl().newBuilder().apply {
            params.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build().toString()
}
