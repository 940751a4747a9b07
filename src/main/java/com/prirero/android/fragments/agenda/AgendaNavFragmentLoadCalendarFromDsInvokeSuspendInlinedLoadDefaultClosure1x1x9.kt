/*
 * Callback that ignores its argument and only calls markConsumed on the given SourceLoader.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoader

class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadDefaultClosure1x1x9(
        private val loader: SourceLoader
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
