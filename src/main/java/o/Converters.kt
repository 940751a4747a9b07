/*
 * Turns stored JSON text back into a string-keyed map or a string list through the shared
 * ObjectMapper.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory

class Converters {
    class AnalyticsEventsType : TypeReference<List<Map<String, Any>>>()

    companion object {
        /**
         * Only null and empty strings short-circuit to an empty result; malformed JSON makes
         * readValue throw to the caller.
         */
        @JvmStatic
        fun toMap(value: String?): Map<String, Any> =
            if (value.isNullOrEmpty()) emptyMap()
            else ObjectMapperFactory.getObjectMapper().readValue(value, object : TypeReference<Map<String, Any>>() {})

        @JvmStatic
        fun toStringList(value: String?): List<String> =
            if (value.isNullOrEmpty()) emptyList()
            else ObjectMapperFactory.getObjectMapper().readValue(value, object : TypeReference<List<String>>() {})
    }
}
