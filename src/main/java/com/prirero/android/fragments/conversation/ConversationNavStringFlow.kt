/*
 * Turns an untyped flow into strings by routing each value through ConversationNavNameCollector,
 * which drops null entries and entries whose responseJson is null.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationNavStringFlow(private val flow: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        flow.collect(ConversationNavNameCollector<Any?>(collector))
}
