/*
 * Writes the value with the app's shared ObjectMapper; pretty selects the indenting writer, and
 * any serialization exception gives null instead of being thrown.
 */
package common

import com.prirero.android.utils.ObjectMapperFactory

/** Writes values as JSON text; null when a value can't be written. */
class JsonSerializer {
    fun serialize(value: Any?, pretty: Boolean): String? = try {
        val mapper = ObjectMapperFactory.getObjectMapper()
        if (pretty) mapper.writerWithDefaultPrettyPrinter().writeValueAsString(value) else mapper.writeValueAsString(value)
    } catch (e: Exception) {
        null
    }
}
