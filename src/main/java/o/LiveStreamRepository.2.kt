/*
 * Contract for loading a live stream by id, updating tags and selecting the active stream. Suspend
 * calls report a NetworkResult. The current stream is exposed as a StateFlow, and update and
 * refresh signals arrive as Boolean SharedFlows.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface LiveStreamRepository {
    suspend fun fetchLiveStream(id: String, forceRefresh: Boolean): NetworkResult<Any>
    suspend fun updateTags(tags: List<String>): NetworkResult<Any>
    fun setActiveStream(id: String)
    fun clearCache()

    val liveStream: StateFlow<LiveStreamRepositoryObject>
    val updateFlow: SharedFlow<Boolean>
    val refreshFlow: SharedFlow<Boolean>
}
