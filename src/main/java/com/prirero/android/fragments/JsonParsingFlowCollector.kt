package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory

// Parses each emitted JSON string with the given type and forwards the result
class JsonParsingFlowCollector<T>(private val collector: FlowCollector<Any>, private val reference: TypeReference<*>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val mapper = ObjectMapperFactory.getObjectMapper()
        // Each emitted value must be a String, otherwise the cast throws ClassCastException.
        mapper.readValue(value as String, reference).also {
            collector.emit(it)
        }

    }
}
