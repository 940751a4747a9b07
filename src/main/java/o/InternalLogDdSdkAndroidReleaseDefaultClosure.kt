/*
 * Fetches one live stream's initial state from the event's node and turns the reply into a
 * NetworkResult: Success with the body on a 2xx status, Error with the error text and status code
 * otherwise, and Error with the exception if anything throws.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class InternalLogDdSdkAndroidReleaseDefaultClosure(
    private val event: PrireRoEvent,
    private val liveStreamId: String,
    private val dataSource: LiveStreamRemoteDataSource
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            // With eid 7 and stream id "abc" this gives
            // "/api/v1/eid/7/live-stream/abc/initial-state", which is appended directly after
            // nodeUrl with no separator added.
            val endpoint = "/api/v1/eid/%s/live-stream/%s/initial-state".format(
                event.eid,
                liveStreamId
            )

            dataSource.api.getInitialState("${event.nodeUrl}$endpoint")
                .let { response ->
                    if (response.isSuccessful) {
                        // These returns leave invoke itself, not just the let block; a null body
                        // makes !! throw, and the catch below turns that into Error.
                        return NetworkResult.Success(response.body()!!)
                    } else {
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
