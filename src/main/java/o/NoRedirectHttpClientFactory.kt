package o

/** HTTP client derived from [NetworkModule.okHttpClient()] that does not follow redirects. */
object NoRedirectHttpClientFactory : () -> Any {
    /**
     * newBuilder leaves the shared plain client unchanged; only this copy stops following
     * redirects.
     */
    override fun invoke(): Any =
        NetworkModule.okHttpClient().newBuilder()
            .followRedirects(false)
            .build()
}
