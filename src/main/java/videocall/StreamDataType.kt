/*
 * Carries the string-to-string map type through to Jackson deserialization.
 */
package videocall

import com.fasterxml.jackson.core.type.TypeReference

class StreamDataType: TypeReference<Map<String, String>>()
