package com.prirero.android.bottombar

import com.prirero.android.models.ds.SourceLoader

class BottomNavigationViewModelFetchSourceInvokeSuspendInlinedLoadDefaultClosure1x12(
    private val source: SourceLoader
) : suspend (Any?) -> Unit {

    /**
     * The emitted value is ignored; each emission only marks the loader consumed.
     */
    override suspend fun invoke(value: Any?) {
        source.markConsumed()
    }
}
