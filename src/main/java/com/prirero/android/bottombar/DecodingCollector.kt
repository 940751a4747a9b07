/*
 * Treats every emitted value as a JSON string, parses it with the shared mapper from
 * SpanEventMapper into a List<BottomNavItem> and emits that list downstream.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

import kotlinx.coroutines.flow.FlowCollector

import o.SpanEventMapper

class DecodingCollector<T>(private val downstream: FlowCollector<List<BottomNavItem>>,
				 private val typeReference: TypeReference<List<BottomNavItem>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a String fails this cast before parsing, and a parse error from
        // readValue propagates to the collector's caller.
        val json = value as String
        val mapper = SpanEventMapper.objectMapper
        val valueAsT: List<BottomNavItem> = mapper.readValue(json, typeReference)
        downstream.emit(valueAsT)
    }
}
