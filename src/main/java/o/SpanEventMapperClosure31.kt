/*
 * Wraps one network write for a single event as a suspending block that returns a NetworkResult.
 * The URL comes from a static method that is looked up by reflection and given the event's nodeUrl
 * and eid. mapper.strategy.write then sends it with two empty maps. The response becomes Success
 * with its body, or Error with the error text and HTTP code.
 */
package o

import android.graphics.ImageFormat
import android.view.ViewConfiguration

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult

import java.io.IOException

import kotlinx.coroutines.CoroutineScope

class SpanEventMapperClosure31(
    private val mapper: SpanEventMapper,
    private val event: PrireRoEvent,
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            val strategy = mapper.strategy
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // The URL is built by a helper class that is resolved and invoked reflectively
            val url = try {
                (ClassResolver.resolve(
                    ViewConfiguration.getTouchSlop() shr 8,
                    (31498 - ImageFormat.getBitsPerPixel(0)).toChar(),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 32
                ) as Class<*>)
                    .getMethod("AudioAttributesImplApi21Parcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                // Reflection wraps a failure inside the invoked method, so rethrowing the cause
                // passes the real exception on instead of the wrapper.
                throw e.cause ?: e
            }
            strategy.write(url, emptyMap(), emptyMap()).run {
                if (isSuccessful) {
                    // A successful response must carry a body; a null body throws here, and the
                    // outer catch turns it into Error.
                    NetworkResult.Success(body()!!)
                } else {
                    NetworkResult.Error(IOException(errorBody()?.string()), raw().code)
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
