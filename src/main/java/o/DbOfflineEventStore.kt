/*
 * Keeps one list of event maps per key in the database; put reads the whole stored list, appends
 * one event and writes the full list back.
 */
package o

import com.prirero.android.domain.db.PrireRoDB

class DbOfflineEventStore(private val db: PrireRoDB) : OfflineEventStore {

    override suspend fun put(nodeAppEIDPID: String, event: Map<String, Any?>) {
        val eventsList = get(nodeAppEIDPID).toMutableList()
        eventsList.add(event)
        db.appDao().insertAnalyticsEvent(AnalyticsEvent(nodeAppEIDPID, eventsList))
    }

    override suspend fun get(nodeAppEIDPID: String): List<Map<String, Any?>> {
        // A key with no stored row reads as an empty list.
        return db.appDao().getAnalyticsEvents(nodeAppEIDPID)?.events ?: listOf()
    }

    override suspend fun remove(nodeAppEIDPID: String) {
        db.appDao().clearAllByKey(nodeAppEIDPID)
    }
}
