/*
 * Error handler for a flow: on any throwable it clears the fragment's blocks to an empty list,
 * then logs the error.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

internal class BlocksNavFragmentOnCreateViewClosure1x1(
    private val fragment: BlocksNavFragment,
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        fragment.blocks = emptyList()
        AppLogger.error(error)
    }
}
