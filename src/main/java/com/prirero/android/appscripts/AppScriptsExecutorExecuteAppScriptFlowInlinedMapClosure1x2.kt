/*
 * Adapts a collector of T to untyped values, converting each emitted value through the
 * repository's JSON mapper and type reference before forwarding it.
 */
package com.prirero.android.appscripts

import com.fasterxml.jackson.core.type.TypeReference
import common.AppScriptsRepository
import kotlinx.coroutines.flow.FlowCollector

class AppScriptsExecutorExecuteAppScriptFlowInlinedMapClosure1x2<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        collector.emit(AppScriptsRepository.getJsonMapper().convertValue(value, typeRef))
    }
}
