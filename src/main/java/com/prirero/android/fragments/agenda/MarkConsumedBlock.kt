/*
 * Suspend callback that ignores its argument and marks the loader's source consumed on each call.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedBlock(val loader: SourceLoader) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        loader.markConsumed()
    }
}
