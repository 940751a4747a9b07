/*
 * A Mustache fetcher that gets a value by calling a no-argument method found beforehand.
 */
package o

import com.samskivert.mustache.Mustache
import java.lang.reflect.Method

internal class MethodValueGetter(private val method: Method) : Mustache.VariableFetcher {

    override fun get(target: Any?, name: String?): Any? {
        // The name argument is ignored, and the method's return value becomes the template value.
        return method.invoke(target)
    }
}
