/*
 * Type token letting Jackson deserialize JSON into a string-keyed map.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class RumEventMapTypeToken3 : TypeReference<Map<String, Any?>>()
