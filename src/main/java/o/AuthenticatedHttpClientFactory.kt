package o

import okhttp3.Authenticator

/**
 * Builds a Retrofit instance on top of [NetworkModule.provider()] whose HTTP client
 * never answers authentication challenges.
 */
object AuthenticatedHttpClientFactory : () -> Any {
    /**
     * Only the client is replaced, so converters and base URL come from the shared base Retrofit
     * instance.
     */
    override fun invoke(): Any =
        NetworkModule.provider().newBuilder()
            .client(
                NetworkModule.okHttpClient().newBuilder()
                    .authenticator(Authenticator.NONE)
                    .build()
            )
            .build()
}
