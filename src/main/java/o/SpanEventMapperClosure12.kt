/*
 * Posts params to a URL through the mapper's strategy and wraps the reply in a NetworkResult; any
 * exception thrown along the way becomes an Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

class SpanEventMapperClosure12(
    private val mapper: SpanEventMapper,
    private val url: String,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> NetworkResult<Any?> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any?> {
        return try {
            val response = mapper.strategy.post(url, params)
            if (response.isSuccessful) {
                // A null body makes !! throw, and the catch below turns that into an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                val errorMessage = response.errorBody()?.string()
                NetworkResult.Error(IOException(errorMessage), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
