/*
 * Hands out the shared network objects. The client, cookie jar and Retrofit instance are each
 * created once on first request and then reused; the cache and database are forwarded from
 * Injection and ServiceLocator.
 */
package o

import com.prirero.android.domain.db.PrireRoDB
import app.Injection
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The app-wide network components: one HTTP client and one Retrofit instance, built on first use. */
object NetworkModule {
    /**
     * lazy's default mode is synchronized, so each object is created only once even when first
     * requested from several threads.
     */
    private val client by lazy { OkHttpClientProvider() }
    private val cookies by lazy { WebViewCookieJar() }
    private val retrofit by lazy { RetrofitProvider() }

    @JvmStatic
    fun okHttpClient(): OkHttpClient = client

    @JvmStatic
    fun provider(): Retrofit = retrofit

    /** The client's cookies are the WebView's, so both send the same session. */
    @JvmStatic
    fun cookieJar(): CookieJar = cookies

    @JvmStatic
    fun cache(): Cache = Injection.httpCache

    @JvmStatic
    fun database(): PrireRoDB = ServiceLocator.database
}
