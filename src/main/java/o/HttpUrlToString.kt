package o

import okhttp3.HttpUrl

class HttpUrlToString : DataMapper {
    override fun map(param: Any?, param2: MapperOptions): Any {
        // Throws ClassCastException if param is not an HttpUrl.
        val url = param as HttpUrl
        return url.toString()
    }
}
