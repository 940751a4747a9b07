/*
 * Suspend callback that ignores its argument and calls markConsumed on the held SourceLoader every
 * time it runs.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.models.ds.SourceLoader

class ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x9(
    private val source: SourceLoader,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        source.markConsumed()
    }
}
