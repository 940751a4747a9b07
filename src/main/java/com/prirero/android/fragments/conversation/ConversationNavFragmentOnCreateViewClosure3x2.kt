/*
 * Flow error handler that logs the throwable through AppLogger.error. It emits nothing, so
 * downstream gets no replacement value.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

internal class ConversationNavFragmentOnCreateViewClosure3x2 : suspend (FlowCollector<List<Map<String, Any>>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Map<String, Any>>>, e: Throwable) {
        AppLogger.error(e)
    }
}
