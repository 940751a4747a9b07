/*
 * A Jackson type token that keeps List<Map<String, Any>> intact despite type erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ReadListOfMapsTypeReference : TypeReference<List<Map<String, Any>>>()
