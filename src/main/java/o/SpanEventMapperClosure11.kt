package o

/**
 * Suspend callback that fetches from the mapper's current repository.
 */
class SpanEventMapperClosure11(
    private val mapper: SpanEventMapper
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = mapper.repositoryProvider.repository()
        .fetch()
}
