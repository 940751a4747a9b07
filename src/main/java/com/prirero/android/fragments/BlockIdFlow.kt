/*
 * Adapts an untyped flow into a flow of JSON strings by wrapping each downstream collector in
 * BlockIdCollector when collection starts.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockIdFlow(
    private val flow: Flow<Any?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            BlockIdCollector<Any?>(collector)
        )
    }
}
