/*
 * Builds a string from two captured parts through a helper resolved and called by reflection. It
 * then runs a mapper step with that string and the map on the mapper's IO context and returns that
 * step's result. The second part is passed as both the helper's second and third arguments.
 */
package o

import android.text.TextUtils
import android.view.ViewConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DatadogPluginConfig6Lookup2(
    private val `$firstPart`: String,
    private val `$secondPart`: String,
    private val `$config`: DatadogPluginConfig,
    private val `$map`: Map<String, Any>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val firstPart = `$firstPart`
        val secondPart = `$secondPart`
        // The helper class is loaded at runtime and its string builder is invoked reflectively.
        val str: String = try {
            (ClassResolver.resolve(
                -1 - TextUtils.lastIndexOf("", '0', 0, 0),
                (TextUtils.lastIndexOf("", '0') + 31500).toChar(),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 32
            ) as Class<*>)
                .getMethod("read", String::class.java, String::class.java, String::class.java)
                .invoke(null, firstPart, secondPart, secondPart) as String
        } catch (e: Throwable) {
            // Reflection wraps failures from the helper, so the underlying cause is rethrown when
            // there is one; otherwise the caught throwable itself is thrown.
            throw e.cause ?: e
        }

        val mapper = `$config`.mapper()
        // withContext suspends until SpanEventMapper18 finishes on the IO context and returns its
        // value.
        return withContext(mapper.ioContext, SpanEventMapper18(mapper, str, `$map`))
    }
}
