/*
 * Marks the loader consumed each time it is invoked, ignoring the value passed.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class BlocksListNavFragmentLoadMoreInvokeSuspendInlinedLoadDefaultClosure1x12(
  private val loader: SourceLoader,
) : suspend (Any?) -> Unit {
  override suspend fun invoke(value: Any?) {
    loader.markConsumed()
  }
}
