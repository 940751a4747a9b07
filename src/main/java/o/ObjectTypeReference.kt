package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson type reference for plain [Any] values.
 */
@Suppress("unused")
class ObjectTypeReference : TypeReference<Any>()
