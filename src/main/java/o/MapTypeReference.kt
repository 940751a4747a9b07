/*
 * Concrete type token that lets Jackson decode JSON into string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference : TypeReference<Map<String, Any?>>()
