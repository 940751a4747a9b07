/*
 * Loads the question list of one live stream and reports it as a NetworkResult: the body on a 2xx
 * status, the error body text with the status code otherwise, and any thrown exception as an
 * Error.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class InternalLogDdSdkAndroidReleaseDefaultClosure3(
    private val event: PrireRoEvent,
    private val liveStreamId: String,
    private val dataSource: LiveStreamRemoteDataSource
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            // This is the same path the question-posting request uses,
            // ".../live-stream/abc/questions" for stream "abc"; only the API method called
            // differs.
            val endpoint = "/api/v1/eid/%s/live-stream/%s/questions".format(
                event.eid,
                liveStreamId
            )

            dataSource.api.getQuestions("${event.nodeUrl}$endpoint")
                .let { response ->
                    if (response.isSuccessful) {
                        return NetworkResult.Success(response.body()!!)
                    } else {
                        return NetworkResult.Error<Any>(IOException(
                            response.errorBody()?.string()),
                            response.raw().code
                        )
                    }
                }
        } catch (e: Exception) {
            // Catching Exception covers failures thrown by the call and the NullPointerException
            // raised when a success reply has no body.
            NetworkResult.Error(e)
        }
    }
}
