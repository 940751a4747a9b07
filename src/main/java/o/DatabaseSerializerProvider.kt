/*
 * Wraps the locator's PrireRoDB database in a new DbOfflineEventStore each time the provider is
 * invoked.
 */
package o

import com.prirero.android.domain.db.PrireRoDB

import kotlin.jvm.functions.Function0

object DatabaseSerializerProvider : Function0<Any> {
    override fun invoke(): DbOfflineEventStore {
        val db: PrireRoDB = ServiceLocator.database
        return DbOfflineEventStore(db)
    }
}
