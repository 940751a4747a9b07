/*
 * Ignores its argument and marks the loader consumed on every invocation.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class ListNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x9(
    private val loader: SourceLoader
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
