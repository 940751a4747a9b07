package o

import app.AppSettings
import okhttp3.HttpUrl.Companion.toHttpUrl

object UrlUtils {
    /** An absolute URL as it is; a relative one resolved against the app's API base URL. */
    @JvmStatic
    fun toAbsoluteUrl(url: String): String =
        AppSettings.getInstance().apiBaseUrl.toHttpUrl().resolve(url)?.toString() ?: url
}
