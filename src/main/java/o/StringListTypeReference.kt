/*
 * Keeps the List<String> type so Jackson can deserialize into it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringListTypeReference : TypeReference<List<String>>()
