/*
 * A suspend lambda object: invoking it has the mapper database's app DAO clear the key captured at
 * construction.
 */
package common

import o.SpanEventMapper

/** Deletes the stored event of one "eid-pid" key, inside the caller's transaction. */
class SpanEventMapperClosure5(private val mapper: SpanEventMapper, private val appEIDPID: String) : suspend () -> Unit {
    override suspend fun invoke() = mapper.db.appDao().clearByKey(appEIDPID)
}
