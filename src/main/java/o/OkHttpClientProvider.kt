/*
 * Builds the OkHttp client with Datadog RUM, tracing and event-listener hooks, NetworkModule's
 * shared cookie jar and cache, and two more application interceptors that run after
 * RumInterceptor, in the order they were added.
 */
package o

import com.datadog.android.DatadogEventListener
import com.datadog.android.rum.RumInterceptor
import com.datadog.android.tracing.TracingInterceptor
import okhttp3.OkHttpClient

object OkHttpClientProvider : () -> OkHttpClient {
    override fun invoke(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(RumInterceptor())
        .addNetworkInterceptor(TracingInterceptor())
        .eventListenerFactory(DatadogEventListener.Factory())
        .cookieJar(NetworkModule.cookieJar())
        .addInterceptor(JsonHeadersInterceptor())
        .addInterceptor(ApiErrorInterceptor())
        .authenticator(DatadogGlideModule())
        .followSslRedirects(false)
        .followRedirects(true)
        .cache(NetworkModule.cache())
        .build()
}
