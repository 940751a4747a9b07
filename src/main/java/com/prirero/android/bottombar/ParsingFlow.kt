/*
 * Lazily turns a flow of JSON strings into parsed item lists. Nothing runs until collect, and each
 * string is parsed as it arrives.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsingFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<BottomNavItem>>,
) : Flow<List<BottomNavItem>> {

    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
        // A new ParsingCollector per collect.
        source.collect(ParsingCollector(collector, reference))
    }
}
