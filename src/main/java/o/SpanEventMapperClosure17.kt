/*
 * Suspendable request that sends the key and params through the strategy's query call and converts
 * the response into a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class SpanEventMapperClosure17(
    private val mapper: SpanEventMapper,
    private val key: String,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> NetworkResult<Any> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            val response = mapper.strategy.requestWithQuery(key, params)
            // Success means a status in the 2xx range.
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                // A failed response keeps the status code and uses the error body text as the
                // IOException message, or null when there is no error body.
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
