/*
 * A flow callback that ignores each value it receives and only marks the loader consumed.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x12(private val loader: SourceLoader) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
