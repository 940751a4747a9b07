/*
 * Captures the full type List<Map<String, Any>> so Jackson can decode into it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ListOfMapsTypeReference : TypeReference<List<Map<String, Any>>>()
