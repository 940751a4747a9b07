/*
 * Sends a request with the given path, query and headers through mapper.strategy.send as a suspend
 * block and maps the outcome to a NetworkResult Success or Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody

class SpanEventMapperClosure27(private val mapper: SpanEventMapper, private val path: String, private val query: Map<String, Any?>, private val headers: Map<String, String>) : suspend (CoroutineScope) -> NetworkResult<ResponseBody> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<ResponseBody> {
        return try {
            val response = mapper.strategy.send(path, query, headers)

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                // The error body text, if any, becomes the IOException message, and the raw HTTP
                // status code is kept alongside it.
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }

        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
