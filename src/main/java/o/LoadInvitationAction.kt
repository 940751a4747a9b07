/*
 * Suspendable action that loads an invitation and wraps the outcome in a NetworkResult. It first
 * gets an operation string by calling a static method on a class resolved through ClassResolver,
 * then sends that string with the token to the mapper's strategy, so failures at either stage end
 * as an Error and not as a thrown exception.
 */
package o

import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class LoadInvitationAction(
    private val token: String,
    private val mapper: SpanEventMapper
) : suspend (CoroutineScope) -> NetworkResult<Any> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        // The operation name is obtained from a reflectively resolved class.
        val op = try {
            (ClassResolver.resolve(
                View.resolveSizeAndState(0, 0, 0),
                (TextUtils.indexOf("", "") + 31499).toChar(),
                (ViewConfiguration.getEdgeSlop() shr 16) + 32
            ) as Class<*>).getMethod("write").invoke(null) as String
        } catch (e: Throwable) {
            // Unwrap reflection failures; only exceptions become an error result.
            val cause = e.cause ?: e
            // Returning here means no request is sent when the operation string cannot be
            // obtained.
            if (cause is Exception) return NetworkResult.Error(cause)
            throw cause
        }

        return try {
            // The token is the only field sent alongside the operation string.
            val fields = mapOf("invitationToken" to token)
            val response = mapper.strategy.loadInvitation(op, fields)
            if (response.isSuccessful) {
                // A successful response with a null body makes !! throw, and the catch below turns
                // that into an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
