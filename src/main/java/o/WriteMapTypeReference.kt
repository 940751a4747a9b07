/*
 * Jackson type token for turning JSON into string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class WriteMapTypeReference : TypeReference< Map<String, Any?> >()
