/*
 * A Jackson type token that captures the list-of-string-keyed-maps type at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ListOfMapsType : TypeReference<List<Map<String, Any?>>>()
