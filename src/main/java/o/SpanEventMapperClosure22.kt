/*
 * Suspendable request that passes the key, params and headers to the strategy's headers-and-body
 * call and maps the response to a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class SpanEventMapperClosure22(
    private val mapper: SpanEventMapper,
    private val key: String,
    private val params: Map<String, Any?>,
    private val headers: Map<String, Any?>
) : suspend (CoroutineScope) -> NetworkResult<Any> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            val response = mapper.strategy.requestWithHeadersAndBody(key, params, headers)
            if (response.isSuccessful) {
                // A 2xx status yields Success with the body. A null body throws, and the catch
                // below returns that as an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
