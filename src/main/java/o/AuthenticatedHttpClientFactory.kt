package o

import okhttp3.Authenticator

/**
 * Builds a Retrofit instance on top of [HttpClientFactory.baseRetrofit] whose HTTP client
 * never answers authentication challenges.
 */
object AuthenticatedHttpClientFactory : () -> Any {
    /**
     * Only the client is replaced, so converters and base URL come from the shared base Retrofit
     * instance.
     */
    override fun invoke(): Any =
        HttpClientFactory.baseRetrofit.newBuilder()
            .client(
                HttpClientFactory.plainHttpClient.newBuilder()
                    .authenticator(Authenticator.NONE)
                    .build()
            )
            .build()
}
