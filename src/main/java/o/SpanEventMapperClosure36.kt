/*
 * Sends params to a caller-given URL through the strategy's RemoteActionCompatParcelizer call, and
 * turns the response into a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

import kotlinx.coroutines.CoroutineScope

class SpanEventMapperClosure36(
    private val mapper: SpanEventMapper,
    private val url: String,
    private val params: Map<String, Any>,
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            mapper.strategy.RemoteActionCompatParcelizer(url, params)
                .run {
                    if (this.isSuccessful) {
                        NetworkResult.Success(this.body()!!)
                    } else {
                        // A failed response keeps its error body text, which may be null, and its
                        // raw HTTP code; a thrown exception instead yields an Error built from the
                        // exception alone.
                        NetworkResult.Error(IOException(this.errorBody()?.string()), this.raw().code)
                    }
                }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
