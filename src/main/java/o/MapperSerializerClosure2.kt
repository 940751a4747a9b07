/*
 * Works like the plain closure, but it writes a body built by buildContext from the optional JSON
 * before wrapping the response.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/** Sends the JSON payload, enriched with the client context, and wraps the response in a [NetworkResult]. */
class MapperSerializerClosure2(
    private val serializer: MapperSerializer,
    private val path: String,
    private val json: String?,
    private val extra: Map<String, String>
) : suspend (CoroutineScope) -> NetworkResult<*> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<*> {
        return try {
            // buildContext runs inside the try, so malformed JSON ends as an error result and is
            // never thrown to the caller.
            val response: Response<*> = serializer.api.write(path, MapperSerializer.buildContext(json), extra)

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                // A non-2xx reply keeps its status code and its error body text as the exception
                // message.
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error<Any>(e)
        }
    }
}
