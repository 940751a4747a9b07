package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Keeps the full generic map type at runtime for Jackson deserialisation.
 */
class MapTypeReference: TypeReference<Map<String, Any?>>()
