/*
 * Wraps a parsed URI and builds the function it names. The companion makes that URI from a string
 * target, from a template rendered against mappings, or from a map holding a method and its
 * params.
 */
package o

import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.utils.RenderValues
import common.PrireRoUri

/** Turns a function target (a prirero URI, or a map with "method" and "params") into the function that it names. */
class FunctionFactory private constructor(val uri: PrireRoUri) {
    /**
     * Each call asks PrireRoFunction.create again, and build goes through here; nothing is cached.
     */
    fun create(): PrireRoFunction = PrireRoFunction.create(uri)

    fun build(): PrireRoFunction = create()

    companion object {
        @JvmStatic
        fun fromTarget(target: String?): FunctionFactory = FunctionFactory(PrireRoUri.parse(target))

        /** The target is rendered against [mappings] first. */
        @JvmStatic
        fun fromString(target: String, mappings: RenderValues, beforeStart: Boolean): FunctionFactory =
            FunctionFactory(PrireRoUri.parse(MustacheHelper.render(target, mappings)).also { it.beforeStart = beforeStart })

        // Builds the URI directly, without parsing, with a fixed scheme. A missing key gives null,
        // and a value of another type makes the cast throw ClassCastException.
        @JvmStatic
        fun fromMap(target: Map<String, Any>): FunctionFactory =
            FunctionFactory(PrireRoUri("prirero", target["method"] as String?, target["params"] as MutableMap<String, Any>?))
    }
}
