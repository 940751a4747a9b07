package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Subclassing captures the map type so Jackson can decode to it.
 */
internal class MapTypeReference : TypeReference< Map<String, Any?> >()
