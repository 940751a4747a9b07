/*
 * Captures List<Map<String, Any>> as a full generic type for Jackson deserialization.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class RowListTypeReference : TypeReference<List<Map<String, Any>>>()
