/*
 * Each invocation wraps a provider-created DatadogRUMUncaughtThrowableStrategy in a new
 * MapperSerializer.
 */
package o

object UncaughtThrowableMapperFactory : () -> Any {
    override fun invoke(): Any = MapperSerializer(NetworkModule.provider().create(DatadogRUMUncaughtThrowableStrategy::class.java))
}
