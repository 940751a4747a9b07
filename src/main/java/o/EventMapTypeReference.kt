/*
 * Type token that tells Jackson to decode JSON into string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class EventMapTypeReference : TypeReference< Map<String, Any?> >()
