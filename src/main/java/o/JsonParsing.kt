/*
 * Converts JSON text into a map, or into a list of strings, using the shared
 * SpanEventMapper.objectMapper.
 */
package o

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference

object JsonParsing {
    @JvmStatic
    @Throws(JsonProcessingException::class)
    fun parseMap(s: String): Map<String, Any> {
        // The anonymous TypeReference keeps the generic types for Jackson. Malformed or mismatched
        // JSON throws JsonProcessingException.
        return SpanEventMapper.objectMapper.readValue(s, object: TypeReference<Map<String, Any>>(){})
    }

    @JvmStatic
    @Throws(JsonProcessingException::class)
    fun parseList(s: String): List<String> {
        return SpanEventMapper.objectMapper.readValue(s, object: TypeReference<List<String>>(){})
    }

    class MapListType : TypeReference<List<Map<String?, Any?>?>?>()
}
