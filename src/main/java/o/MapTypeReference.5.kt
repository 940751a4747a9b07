package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * To make the Jackson API convert the json string into a native [Map]
 */
class MapTypeReference internal constructor() : TypeReference<Map<String, String>>()
