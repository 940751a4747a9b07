package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Captures the generic Map<String, *> type so Jackson can deserialize into it despite erasure.
 */
class MapTypeReference : TypeReference<Map<String, *>>()
