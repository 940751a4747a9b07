/*
 * Jackson type token that keeps the list of string-keyed maps type at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeRef : TypeReference<List<Map<String, Any?>>>()
