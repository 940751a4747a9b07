package o

import com.prirero.android.domain.data.model.PrireRoEvent
import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope

/**
 * Looks up the event for [eid] and [pid] and passes the result to [callback].
 */
class SetMonitorDdSdkAndroidReleaseClosure2(
        private val callback: (PrireRoEvent?) -> Unit,
        private val monitor: ActiveEventMonitor,
        private val eid: String,
        private val pid: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Passes null through unchanged when no event matches both ids.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val event = monitor.mapper.db.withTransaction(EventQueryCallback(monitor.mapper, eid, pid)) as PrireRoEvent?
        callback(event)
    }
}
