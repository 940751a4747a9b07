/*
 * Works as a suspend function object, so it can be passed where a suspend block taking a
 * CoroutineScope is expected. It ignores the scope and forwards the path and extra map to the API
 * unchanged.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/** Calls the API and wraps the response in a [NetworkResult]; any failure becomes an error result. */
class MapperSerializerClosure(
    private val serializer: MapperSerializer,
    private val path: String,
    private val extra: Map<String, String>
) : suspend (CoroutineScope) -> NetworkResult<*> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<*> {
        return try {
            val response: Response<*> = serializer.api.RemoteActionCompatParcelizer(path, extra)

            if (response.isSuccessful) {
                // A successful response with no body makes the !! throw, and the catch below turns
                // that into an error.
                NetworkResult.Success(response.body()!!)
            } else {
                // The error keeps the HTTP status code. A missing error body gives an IOException
                // with a null message.
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            // Errors built here carry no status code.
            NetworkResult.Error<Any>(e)
        }
    }
}
