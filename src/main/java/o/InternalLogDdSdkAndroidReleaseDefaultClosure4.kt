/*
 * Submits answers to one poll of a live stream and turns the reply into a NetworkResult. It builds
 * a poll path from the event, stream and poll ids, posts a map holding the answers list, and uses
 * the same success, status-error and exception branches as the other requests.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class InternalLogDdSdkAndroidReleaseDefaultClosure4(
    private val event: PrireRoEvent,
    private val liveStreamId: String,
    private val pollId: String,
    private val answers: List<Any?>,
    private val dataSource: LiveStreamRemoteDataSource
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            // The three placeholders are filled in order, so eid 7, stream "abc" and poll "p1"
            // give "/api/v1/eid/7/live-stream/abc/poll/p1".
            val endpoint = "/api/v1/eid/%s/live-stream/%s/poll/%s".format(
                event.eid,
                liveStreamId,
                pollId
            )

            dataSource.api.submitPollAnswers(
                "${event.nodeUrl}$endpoint",
                mutableMapOf("answers" to answers)
                )
                .let { response ->
                    if (response.isSuccessful) {
                        // Success carries whatever the body parsed to; a 2xx reply with no body
                        // ends in the catch as an Error instead.
                        return NetworkResult.Success(response.body()!!)
                    } else {
                        return NetworkResult.Error<Any>(IOException(
                            response.errorBody()?.string()),
                            response.raw().code
                        )
                    }
                }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
