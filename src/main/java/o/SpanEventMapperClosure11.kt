package o

/**
 * Suspend callback that counts the events the mapper's database holds.
 */
class SpanEventMapperClosure11(
    private val mapper: SpanEventMapper
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = mapper.db.appDao().countEvents()
}
