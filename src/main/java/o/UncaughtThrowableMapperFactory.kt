package o

object UncaughtThrowableMapperFactory : () -> Any {
    /**
     * A new Retrofit service proxy is created on every call, then wrapped.
     */
    override fun invoke(): Any = MapperSerializer(HttpClientFactory.retrofit.create(DatadogRUMUncaughtThrowableStrategy::class.java))
}
