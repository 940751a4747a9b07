/*
 * Sends a write to a caller-given URL with optional headers and the given params. The response
 * becomes NetworkResult.Success with its body, or NetworkResult.Error with the error text and HTTP
 * status code.
 */
package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

import kotlinx.coroutines.CoroutineScope

class SpanEventMapperClosure35(
    private val mapper: SpanEventMapper,
    private val url: String,
    private val headers: Map<String, Any?>?,
    private val params: Map<String, Any>,
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            mapper.strategy.write(
                url,
                if (headers == null) {
                    emptyMap()
                } else {
                    headers
                },
                params
            ).run {
                if (this.isSuccessful) {
                    NetworkResult.Success(this.body()!!)
                } else {
                    NetworkResult.Error(IOException(this.errorBody()?.string()), this.raw().code)
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown by the call, and a missing success body, end here as an Error.
            NetworkResult.Error(e)
        }
    }
}
