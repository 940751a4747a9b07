/*
 * A Jackson type token for reading a list of string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ReadListOfMapsType : TypeReference<List<Map<String, Any?>>>()
