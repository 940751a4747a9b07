package o

import com.prirero.android.domain.data.model.PrireRoEvent
import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the first stored event and the event count, then passes the event and whether
 * the count is non-zero to [callback].
 */
class SetMonitorDdSdkAndroidReleaseClosure(
        private val monitor: ActiveEventMonitor,
        private val callback: (PrireRoEvent?, Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * The event and the count are read in two separate transactions, so a write between them can
     * make the two disagree.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val event = monitor.mapper.db.withTransaction(SpanEventMapperClosure9(monitor.mapper))
        val count = monitor.mapper.db.withTransaction(SpanEventMapperClosure7(monitor.mapper))
        // A null event may still come with true when rows exist but the first lookup found none.
        callback(event, count != 0)
    }
}
