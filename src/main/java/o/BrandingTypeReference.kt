/*
 * Jackson type token that lets readValue produce a string-keyed map.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class BrandingTypeReference : TypeReference<Map<String, Any>>()
