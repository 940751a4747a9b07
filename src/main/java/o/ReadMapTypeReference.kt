/*
 * Jackson type token for decoding JSON into maps with string keys.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ReadMapTypeReference : TypeReference< Map<String, Any?> >()
