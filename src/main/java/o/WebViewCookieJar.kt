/*
 * Shares cookies between OkHttp and the WebView CookieManager: responses write each cookie under
 * the request URL and flush, and requests parse the manager's semicolon-separated string back into
 * cookies.
 */
package o

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WebViewCookieJar : CookieJar {
    val cookieManager: CookieManager = CookieManager.getInstance()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val urlString = url.toString()

        for (cookie in cookies) {
            cookieManager.setCookie(urlString, cookie.toString())
        }

        cookieManager.flush()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = mutableListOf<Cookie>()

        val cookieString = cookieManager.getCookie(url.toString())

        if (!cookieString.isNullOrEmpty()) {
            val array = cookieString.split(";")
            // Drops trailing empty pieces: "a=1; b=2;" splits into "a=1", " b=2" and "", and only
            // the first two are kept; pieces that Cookie.parse rejects are skipped.
            val lastIndex = array.indexOfLast { it.isNotEmpty() }
            val validArray = if (lastIndex >= 0) array.take(lastIndex + 1) else emptyList()

            for (cookie in validArray) {
                Cookie.parse(url, cookie)?.let { cookies.add(it) }
            }
        }

        return cookies
    }
}
