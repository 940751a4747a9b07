/*
 * A Jackson type token that captures the string-keyed map type at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ReadMapType : TypeReference<Map<String, Any?>>()
