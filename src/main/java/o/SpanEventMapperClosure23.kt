/*
 * Suspendable request that turns an arbitrary body object into request params with
 * mapper.buildRequestParams. It then sends those params with the key and headers through the
 * strategy and maps the outcome to a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class SpanEventMapperClosure23(
    private val mapper: SpanEventMapper,
    private val key: String,
    private val body: Any?,
    private val headers: Map<String, Any?>
) : suspend (CoroutineScope) -> NetworkResult<Any> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            // A null body makes !! throw before any request is made, and the catch returns that as
            // an Error.
            val params = mapper.buildRequestParams(body!!)
            val response = mapper.strategy.requestWithBodyAndHeaders(key, params, headers)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
