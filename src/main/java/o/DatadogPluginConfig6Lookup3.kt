/*
 * Combines domain, planet code and url into one string through a helper called by reflection. It
 * then runs a mapper step with the enabled flag, that string and the map on the mapper's IO
 * context. The string is built on the caller's context before the switch.
 */
package o

import android.graphics.Color
import android.view.View
import android.view.ViewConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DatadogPluginConfig6Lookup3(
    private val `$domain`: String,
    private val `$planetCode`: String,
    private val `$url`: String,
    private val `$config`: DatadogPluginConfig,
    private val `$enabled`: Boolean,
    private val `$map`: Map<String, Any>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val domain = `$domain`
        val planetCode = `$planetCode`
        val url = `$url`
        // The helper class is loaded at runtime and its string builder is invoked reflectively.
        val demoUrl: String = try {
            (ClassResolver.resolve(
                ViewConfiguration.getPressedStateDuration() shr 16,
                (31499 - View.MeasureSpec.getSize(0)).toChar(),
                Color.argb(0, 0, 0, 0) + 32
            ) as Class<*>)
                .getMethod("read", String::class.java, String::class.java, String::class.java)
                .invoke(null, domain, planetCode, url) as String
        } catch (e: Throwable) {
            // The wrapped cause is rethrown when present, so callers see the helper's own
            // exception rather than the reflection wrapper.
            throw e.cause ?: e
        }

        val prireRoEventMapper = `$config`.mapper()
        // The block returns whatever SpanEventMapper19 produces once it completes on the IO
        // context.
        return withContext(
            prireRoEventMapper.ioContext,
            SpanEventMapper19(prireRoEventMapper, `$enabled`, demoUrl, `$map`)
        )
    }
}
