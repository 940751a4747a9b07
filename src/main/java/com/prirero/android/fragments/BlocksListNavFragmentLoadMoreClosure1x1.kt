/*
 * Handles a loaded page of blocks for the fragment by clearing the loading flag, dropping the page
 * parameter, storing the items and notifying the adapter of the inserted range.
 */
package com.prirero.android.fragments

import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc

internal class BlocksListNavFragmentLoadMoreClosure1x1(private val f: BlocksListNavFragment) : Function1<List<BlockInfo<*, *>>, Unit> {
    override fun invoke(list: List<BlockInfo<*, *>>) {
        f.adapter.isLoading = false
        (f.navDoc!! as BlocksListNavDoc).dataSource.params.remove("page")
        // A present search parameter routes the items into searchBlocks instead of blocks.
        if ((f.navDoc!! as BlocksListNavDoc).dataSource.params.get("search") != null) f.searchBlocks.addAll(list) else f.blocks.addAll(list)
        f.adapterCollection.addAll(list)
        // The start index is counted back from the end, so with itemCount 13 and 3 new items,
        // positions 10 to 12 are reported.
        f.adapter.notifyItemRangeInserted(f.adapter.itemCount - list.size, list.size)
        f.onDsResult()
    }
}
