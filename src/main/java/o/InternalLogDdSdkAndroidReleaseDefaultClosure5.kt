/*
 * Posts a new question to a live stream, marked anonymous or not, and maps the reply to a
 * NetworkResult: Success with the body for a 2xx status, Error with the error text and status code
 * otherwise, and Error wrapping any exception thrown along the way.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class InternalLogDdSdkAndroidReleaseDefaultClosure5(
    private val event: PrireRoEvent,
    private val liveStreamId: String,
    private val question: String,
    private val anonymous: Boolean,
    private val dataSource: LiveStreamRemoteDataSource
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            // This is the same "/questions" path as the question-list request; only the API call
            // and its payload differ.
            val endpoint = "/api/v1/eid/%s/live-stream/%s/questions".format(
                event.eid,
                liveStreamId
            )

            dataSource.api.postQuestion(
                "${event.nodeUrl}$endpoint",
            mutableMapOf(
                    "question" to question,
                    "anonymous" to anonymous
                ))
                .let { response ->
                    if (response.isSuccessful) {
                        return NetworkResult.Success(response.body()!!)
                    } else {
                        // Non-2xx replies are not thrown; they are returned as this Error, whose
                        // IOException carries only the error body text alongside the status code.
                        return NetworkResult.Error<Any>(IOException(
                            response.errorBody()?.string()),
                            response.raw().code
                        )
                    }
                }
        } catch (e: Exception) {
            // Reached when the call throws, or when !! meets a null success body.
            NetworkResult.Error(e)
        }
    }
}
