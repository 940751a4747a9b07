package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Concrete subclass keeps the Map<String, *> type argument available to Jackson at runtime.
 */
class MapTypeReference : TypeReference<Map<String, *>>()
