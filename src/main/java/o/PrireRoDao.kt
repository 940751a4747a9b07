/*
 * Declares the app's database access. Accounts, events, cached responses and analytics events are
 * inserted and deleted, and entries can be cleared by key. Reads come either once through suspend
 * calls or as streams through Flow and LiveData.
 */
package o

import androidx.lifecycle.LiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow

interface PrireRoDao {
    suspend fun insertAccount(account: DBAccount)
    suspend fun insertResponse(response: CachedResponse)
    suspend fun insertEvent(event: PrireRoEvent)
    suspend fun insertAnalyticsEvent(attribute: AnalyticsEvent)
    suspend fun deleteEvent(event: PrireRoEvent)
    suspend fun deleteAccount(account: DBAccount)
    suspend fun clearByKey(key: String)
    suspend fun clearAllByKey(key: String)
    fun getAllAccounts(): Flow<List<DBAccount>>
    /**
     * The counts are nullable, so callers must handle null as well as zero.
     */
    suspend fun countAccounts(): Int?
    fun observeResponse(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<CachedResponse?>
    /**
     * A cached response is matched on endPoint, paramsHash and appEIDPID together; changing any
     * one of them finds a different entry or none.
     */
    suspend fun getResponse(endPoint: String, paramsHash: Int, appEIDPID: String): CachedResponse?
    suspend fun getAllEvents(): List<PrireRoEvent>
    fun observeAllEvents(): Flow<List<PrireRoEvent>>
    fun observeInvitations(): Flow<List<PrireRoEvent>>
    suspend fun countEvents(): Int?
    suspend fun getEvent(eid: String, pid: String): PrireRoEvent?
    suspend fun getActiveEvent(): PrireRoEvent?
    fun observeActiveEvent(): LiveData<PrireRoEvent?>
    suspend fun getAnalyticsEvents(appEidPid: String): AnalyticsEvent?
}
