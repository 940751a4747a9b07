package o

import okhttp3.OkHttpClient

/**
 * Creates the default [OkHttpClient] used when no call factory is configured.
 */
object HttpClientFactory : () -> OkHttpClient {
    /**
     * Every call builds a new client with default settings.
     */
    override fun invoke(): OkHttpClient = OkHttpClient()
}
