/*
 * Posts a clap count as a reaction to one live stream of the mapper's event, and wraps the
 * response in a NetworkResult. The URL joins the event's nodeUrl and eid with liveStreamId.
 */
package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

import kotlinx.coroutines.CoroutineScope

class SpanEventMapperClosure32(
    private val claps: Int,
    private val mapper: SpanEventMapper,
    private val liveStreamId: String,
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            // The map's only entry is the count, so claps = 3 sends {"claps": 3}.
            val body: MutableMap<String, Any> = mutableMapOf( "claps" to claps)

            val url = String.format(
                "%s/api/v1/eid/%s/log/live-stream/%s/reactions",
                mapper.event.nodeUrl,
                mapper.event.eid,
                liveStreamId
            )

            mapper.strategy.write(url, body, emptyMap())
                .run {
                    if (this.isSuccessful) {
                        NetworkResult.Success(this.body()!!)
                    } else {
                        NetworkResult.Error(IOException(this.errorBody()?.string()), this.raw().code)
                    }
            }
        } catch (e: Exception) {
            // Any exception, including the one from a missing success body, ends here as an Error
            // built from the exception alone.
            NetworkResult.Error(e)
        }
    }
}
