/*
 * Carries the API and the coroutine dispatcher that the closure classes reach through it. It also
 * builds the request-body map those closures send. The public constructor always picks
 * Dispatchers.IO.
 */
package o

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.Locale
import java.util.TimeZone

class MapperSerializer private constructor(
    val api: DatadogRUMUncaughtThrowableStrategy,
    val dispatcher: CoroutineDispatcher
) {
    constructor(api: DatadogRUMUncaughtThrowableStrategy) : this(api, Dispatchers.IO)

    companion object {
        /**
         * Parses the given JSON object (an empty map when absent) and adds the client's
         * platform, environment, time zone, language and version.
         */
        @JvmStatic
        @Throws(JsonProcessingException::class)
        fun buildContext(s: String?): MutableMap<String, Any> {
            val context = if (s != null) {
                val mapper = ObjectMapperFactory.getObjectMapper()
                // Jackson returns null for the JSON literal null, and the elvis then falls back to
                // an empty map.
                mapper.readValue(s, object : TypeReference<MutableMap<String, Any>>() {})
                    ?: mutableMapOf()
            } else {
                mutableMapOf()
            }
            // These keys replace any keys of the same name in the parsed input.
            context["platform"] = "android"
            context["env"] = "native"
            // The TimeZone object itself is stored, not its id, so its JSON form depends on the
            // mapper.
            context["timezone"] = TimeZone.getDefault()
            // Gives a BCP 47 tag such as en-US.
            context["lang"] = Locale.getDefault().toLanguageTag()
            context["version"] = "2.17.0"

            return context
        }
    }
}
