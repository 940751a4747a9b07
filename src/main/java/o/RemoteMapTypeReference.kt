/*
 * Jackson type token used to read JSON as string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class RemoteMapTypeReference : TypeReference< Map<String, Any?> >()
