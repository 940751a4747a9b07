/*
 * Forwards values to the wrapped collector after converting each to T via the repository's JSON
 * mapper; a failed conversion throws instead of emitting.
 */
package com.prirero.android.appscripts

import com.fasterxml.jackson.core.type.TypeReference
import common.AppScriptsRepository
import kotlinx.coroutines.flow.FlowCollector

class ExecuteAppScript2FlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        collector.emit(AppScriptsRepository.getJsonMapper().convertValue(value, typeRef))
    }
}
