/*
 * Runs a multipart upload through mapper.strategy.upload as a suspend block and turns the outcome
 * into a NetworkResult: Success with the body, or Error with the failure.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody
import okhttp3.ResponseBody

class SpanEventMapperClosure25(private val mapper: SpanEventMapper, private val url: String, private val part: MultipartBody.Part, private val parts: List<MultipartBody.Part>) : suspend (CoroutineScope) -> NetworkResult<ResponseBody> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<ResponseBody> {
        return try {
            val response = mapper.strategy.upload(url, part, parts)

            if (response.isSuccessful) {
                // A successful response with no body makes the !! throw a NullPointerException,
                // which the catch below turns into an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }

        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
