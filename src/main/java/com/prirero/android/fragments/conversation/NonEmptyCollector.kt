/*
 * Wraps a FlowCollector and forwards only values that are neither null nor empty.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyCollector<T : CharSequence?>(
    private val collector: FlowCollector<T>
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (!value.isNullOrEmpty()) collector.emit(value)
    }
}
