/*
 * Jackson type token for converting a signal value into a string-keyed map.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class SignalMapTypeReference : TypeReference<Map<String, Any>>()
