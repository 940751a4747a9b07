/*
 * Fetches one live stream's details from the event's node and maps the reply to a NetworkResult,
 * using the same three outcomes as the initial-state request but on the bare stream path.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class InternalLogDdSdkAndroidReleaseDefaultClosure2(
    private val event: PrireRoEvent,
    private val liveStreamId: String,
    private val dataSource: LiveStreamRemoteDataSource
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            // No suffix follows the stream id, so eid 7 and id "abc" give
            // "/api/v1/eid/7/live-stream/abc".
            val endpoint = "/api/v1/eid/%s/live-stream/%s".format(
                event.eid,
                liveStreamId
            )

            dataSource.api.getLiveStream("${event.nodeUrl}$endpoint")
                .let { response ->
                    if (response.isSuccessful) {
                        return NetworkResult.Success(response.body()!!)
                    } else {
                        // A null error body yields an IOException with a null message; raw().code
                        // carries the HTTP status, for example 404.
                        return NetworkResult.Error<Any>(IOException(
                            response.errorBody()?.string()),
                            response.raw().code)
                    }
                }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
