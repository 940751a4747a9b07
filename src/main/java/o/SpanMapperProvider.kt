/*
 * Creates a SpanEventMapper from a service made by NetworkModule.provider() and
 * NetworkModule.database().
 */
package o

object SpanMapperProvider : () -> SpanEventMapper {
    override fun invoke() = SpanEventMapper(
        NetworkModule.provider().create(DatadogRUMUncaughtThrowableStrategy::class.java),
                NetworkModule.database()
        )
}
