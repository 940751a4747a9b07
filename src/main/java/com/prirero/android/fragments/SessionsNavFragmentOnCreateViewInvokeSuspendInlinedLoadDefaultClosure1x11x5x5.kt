/*
 * Generic collector that parses each incoming string into T with the shared object mapper and
 * forwards the result; it follows the same steps as SessionRowCollector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x11x5x5<T>(
    private val collector: FlowCollector<T>,
    private val type: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // If readValue throws, nothing is emitted for that string and the exception ends the
        // upstream collect.
        val entry = ObjectMapperFactory.getObjectMapper().readValue(value, type)
        collector.emit(entry)
    }
}
