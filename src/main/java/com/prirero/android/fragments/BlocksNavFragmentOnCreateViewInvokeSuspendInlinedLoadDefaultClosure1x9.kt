/*
 * Ignores the received value and marks the loader as consumed each time it is invoked.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class BlocksNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x9<T>(
    private val loader: SourceLoader
) : suspend (T) -> Unit {

    override suspend fun invoke(value: T) {
        loader.markConsumed()
    }
}
