/*
 * A suspend function object: each invoke takes the DAO from mapper.db afresh and returns
 * getAllEvents()'s list.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** Reads every stored event, inside the caller's transaction. */
class SpanEventMapperClosure8(private val mapper: SpanEventMapper) : suspend () -> List<PrireRoEvent> {
    override suspend fun invoke(): List<PrireRoEvent> = mapper.db.appDao().getAllEvents()
}
