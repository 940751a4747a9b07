/*
 * Posts a start-watching interaction for one live stream of an event and wraps the outcome in a
 * NetworkResult, so callers get success, an HTTP error with its status code, or a caught
 * exception.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

internal class StartWatchingCall(
    private val event: PrireRoEvent,
    private val eid: String,
    private val owner: LiveStreamRemoteDataSource
) : suspend (CoroutineScope) -> NetworkResult<Any> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            // The event's own eid fills the first path segment, while the constructor's eid
            // identifies the live stream.
            val startUrl =
                "${event.nodeUrl}/api/v1/eid/${event.eid}/live-stream/${eid}/start-watching"
            val response = owner.api.postInteraction(startUrl)
            if (response.isSuccessful)
                NetworkResult.Success<Any>(response.body()!!)
            else
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
        } catch (exception: Exception) {
            // Exceptions thrown while sending, or by a null body on success, land here without a
            // status code.
            NetworkResult.Error(exception)
        }
    }
}
