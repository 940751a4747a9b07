/*
 * Keeps the List<Map<String, Any>> type so Jackson can read values into it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference2 : TypeReference<List<Map<String, Any>>>()
