package o

import kotlinx.coroutines.CoroutineScope

class SpanEventMapperClosure15(
    private val rows: Map<String, Any>?,
    private val mapper: SpanEventMapper
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        // Returns null when the map is null or has no non-null "response" entry.
        var response: Any? = rows?.get("response") ?: return null
        // A map response is only converted when its "rows" entry is a list; otherwise it is serialized as is
        if (response is Map<*, *>) {
            val rowList = response["rows"]
            if (rowList is List<*>) {
                response = SpanEventMapper.flattenRows(rowList)
            }
        } else if (response is List<*>) {
            // A bare list response is converted directly; other types are serialized unchanged.
            response = SpanEventMapper.flattenRows(response)
        }
        return SpanEventMapper.objectMapper.writeValueAsString(response)
    }
}
