/*
 * Loads the reactions logged for one live stream of the mapper's event. It builds the URL from the
 * event's node URL, its eid and the stream id, then requests it through the strategy's reactions
 * call and wraps the reply in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

class SpanEventMapperClosure16(
    private val mapper: SpanEventMapper,
    private val liveStreamId: String
) : suspend (CoroutineScope) -> NetworkResult<Any?> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any?> {
        return try {
            val url = StringBuilder().append(mapper.event.nodeUrl)
                .append(
                    java.lang.String.format(
                        "/api/v1/eid/%s/log/live-stream/%s/reactions",
                        mapper.event.eid,
                        liveStreamId
                    )
                ).toString()
            val response = mapper.strategy.getReactions(url)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                val errorMessage = response.errorBody()?.string()
                NetworkResult.Error(IOException(errorMessage), response.raw().code)
            }
        } catch (e: Exception) {
            // URL building sits inside the try, so a failure there also becomes an Error.
            NetworkResult.Error(e)
        }
    }
}
