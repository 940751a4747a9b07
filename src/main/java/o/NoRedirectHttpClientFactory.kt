package o

/** HTTP client derived from [HttpClientFactory.plainHttpClient] that does not follow redirects. */
object NoRedirectHttpClientFactory : () -> Any {
    /**
     * newBuilder leaves the shared plain client unchanged; only this copy stops following
     * redirects.
     */
    override fun invoke(): Any =
        HttpClientFactory.plainHttpClient.newBuilder()
            .followRedirects(false)
            .build()
}
