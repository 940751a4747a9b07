/*
 * Captures List<Map<String, Any>> as a full generic type for Jackson despite erasure.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference : TypeReference<List<Map<String, Any>>>()
