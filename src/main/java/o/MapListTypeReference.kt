/*
 * Jackson type token for decoding JSON into a List<Map<String, Any>>.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference : TypeReference<List<Map<String, Any>>>()
