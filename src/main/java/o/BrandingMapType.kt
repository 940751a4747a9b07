/*
 * Jackson type token that keeps the Map<String, Any> target past erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class BrandingMapType : TypeReference<Map<String, Any>>()
