/*
 * Each call ignores the value it receives and only calls markConsumed on the held SourceLoader.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x9(
    private val loader: SourceLoader
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
