/*
 * Keeps the List<Map<String, Any>> type so Jackson can deserialize into it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ConfigListTypeReference : TypeReference<List<Map<String, Any>>>()
