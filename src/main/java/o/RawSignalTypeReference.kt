/*
 * Jackson type token for reading raw message JSON into a string-keyed map.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class RawSignalTypeReference : TypeReference<Map<String, Any>>()
