/*
 * Suspend callback that fetches one event by two keys from the mapper's database.
 */
package o

class EventQueryCallback(
    private val mapper: SpanEventMapper,
    private val first: String,
    private val second: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = mapper.db.appDao().getEvent(first, second)
}
