/*
 * Each invoke takes mapper.db's DAO afresh and returns getActiveEvent()'s result unchanged, null
 * included.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * Suspend callback that loads the stored active event from the mapper's database.
 */
class SpanEventMapperClosure9(private val mapper: SpanEventMapper) : suspend () -> PrireRoEvent? {
    override suspend fun invoke(): PrireRoEvent? = mapper.db.appDao().getActiveEvent()
}
