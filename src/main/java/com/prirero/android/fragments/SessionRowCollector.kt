/*
 * Sits between a string flow and a typed collector, parsing each string into T with the shared
 * object mapper before passing it on.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SessionRowCollector<T>(
    private val collector: FlowCollector<T>,
    private val type: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // If parsing throws, the exception leaves emit and ends the upstream collect.
        val row = ObjectMapperFactory.getObjectMapper().readValue(value, type)
        collector.emit(row)
    }
}
