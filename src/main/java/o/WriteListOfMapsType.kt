/*
 * A Jackson type token for a list of maps keyed by string.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class WriteListOfMapsType : TypeReference<List<Map<String, Any?>>>()
