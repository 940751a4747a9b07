package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import datasource.DataLoader
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each JSON body into a badge and forwards it.
 */
class BadgeReadCollector<T>(
    internal val downstream: FlowCollector<Badge>,
    internal val typeRef: TypeReference<Badge>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values must be strings; malformed JSON throws and ends the flow.
        downstream.emit(DataLoader.objectMapper.readValue(value as String, typeRef))
    }
}
