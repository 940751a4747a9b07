/*
 * Each call fetches the DAO from mapper.db again and returns countEvents()'s result as is.
 */
package o

/**
 * Suspend callback that counts the events stored in the mapper's database.
 */
class SpanEventMapperClosure7(private val mapper: SpanEventMapper) : suspend () -> Int? {
    override suspend fun invoke(): Int? = mapper.db.appDao().countEvents()
}
