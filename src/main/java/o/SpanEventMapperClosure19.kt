/*
 * Suspendable request whose path is the given value, optionally passed through
 * SpanEventMapper.encodeValue. The path is sent with params through the strategy's path call, and
 * the outcome is mapped to a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class SpanEventMapperClosure19(
    private val mapper: SpanEventMapper,
    private val encode: Boolean,
    private val value: String,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> NetworkResult<Any> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            // Encoding runs inside the try, so an exception from encodeValue also ends as an
            // Error. With encode false, the value is used unchanged.
            val path = if (encode) SpanEventMapper.encodeValue(value) else value
            val response = mapper.strategy.requestWithPath(path, params)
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
