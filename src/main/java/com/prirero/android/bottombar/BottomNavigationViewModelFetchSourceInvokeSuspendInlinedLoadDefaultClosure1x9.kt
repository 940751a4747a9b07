/*
 * Each call marks the held source loader as consumed and ignores its input.
 */
package com.prirero.android.bottombar

import com.prirero.android.models.ds.SourceLoader

class BottomNavigationViewModelFetchSourceInvokeSuspendInlinedLoadDefaultClosure1x9(
    private val sourceLoader: SourceLoader,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(input: Any?) {
        sourceLoader.markConsumed()
    }
}
