/*
 * Turns a map entry into text. A nested map yields its entry under the default locale's language,
 * else its first value. Other values use toString.
 */
package util

import java.util.Locale

class MapValueReader {
    fun getAsStringFor(key: String, map: Map<String, Any>): String =
        when (val value = map[key]) {
            is String -> value
            is Map<*, *> -> (value[Locale.getDefault().language] ?: value.values.firstOrNull())?.toString() ?: ""
            null -> ""
            else -> value.toString()
        }

    companion object {
        private val instance = MapValueReader()

        @JvmStatic
        fun getInstance(): MapValueReader = instance
    }
}
