/*
 * Parses each upstream value as JSON into bottom navigation items with the shared Jackson mapper,
 * then forwards the list downstream.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

class ParsingCollector<T>(
    private val collector: FlowCollector<List<BottomNavItem>>,
    private val reference: TypeReference<List<BottomNavItem>>,
) : FlowCollector<T> {

    override suspend fun emit(result: T) {
        val parsed: List<BottomNavItem> =
            SpanEventMapper.objectMapper.readValue(result as String, reference)
        collector.emit(parsed)
    }
}
