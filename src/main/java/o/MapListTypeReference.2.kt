package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Anonymous-style subclass keeps the generic list-of-maps type at runtime, which Jackson needs to
 * build maps instead of raw objects.
 */
class MapListTypeReference : TypeReference<List<Map<String, Any>>>()
