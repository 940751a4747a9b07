/*
 * Maps an OkHttp HttpUrl to its string form and ignores the mapper options.
 */
package o

import okhttp3.HttpUrl

class HttpUrlToString : DataMapper<HttpUrl, String> {
    override fun map(param: HttpUrl, param2: MapperOptions): String {
        val url = param as HttpUrl
        return url.toString()
    }
}
