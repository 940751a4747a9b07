package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class JsonDecodingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<Any> {
    /**
     * Each value must be a String; any other type throws ClassCastException, and malformed JSON
     * throws from Jackson, ending the flow.
     */
    override suspend fun emit(value: Any) =
        downstream.emit(
            ObjectMapperFactory.getObjectMapper().readValue(value as String, reference) as T
        )
}
