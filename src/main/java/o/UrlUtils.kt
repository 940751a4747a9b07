package o

/** URLs of the app's backend: a path is resolved against the API base URL, a full URL stays as it is. */
object UrlUtils {
    @JvmStatic
    fun toAbsoluteUrl(url: String): String =
        if (url.startsWith("http://") || url.startsWith("https://")) url else apiBaseUrl() + "/" + url.removePrefix("/")
}
