/*
 * Suspendable request that passes the key and params to the strategy's body call, mapping the
 * response and any exception to a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class SpanEventMapperClosure18(
    private val mapper: SpanEventMapper,
    private val key: String,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> NetworkResult<Any> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            val response = mapper.strategy.requestWithBody(key, params)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            // Any exception becomes an Error that carries only the exception, including the
            // NullPointerException from a missing success body.
            NetworkResult.Error(e)
        }
    }
}
