/*
 * A Jackson type token for Map<String, Any>, which carries the generic type past erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StatesTypeReference : TypeReference<Map<String, Any>>()
