/*
 * Loads blocks from the nav doc's source loader into a grid RecyclerView and fetches further pages
 * as the list reaches its bottom. The first load fills both blocks and adapterCollection, and the
 * adapter shows adapterCollection. After each page, nextPage is read from the last block; it is
 * cleared while a page loads, and together with the adapter's isLoading flag this keeps page
 * requests to one at a time. Swipes on rows are handled by SwipeActionCallback attached to the
 * list.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.adapters.decoration.CardMarginDecoration
import com.prirero.android.adapters.decoration.DividerDecoration
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import common.NavView
import o.AppLogger
import o.Localizer
import android.widget.Toast

/** A list of blocks from the nav doc's data source, in the doc's columns, with card margins and dividers. */
class BlocksListNavFragment : NavFragment<BlocksListNavDoc, NavView>() {

    /** The blocks that the data source gave. */
    val blocks: MutableList<BlockInfo<*, *>> = ArrayList()

    /** The blocks that a search of the data source gave. */
    val searchBlocks: MutableList<BlockInfo<*, *>> = ArrayList()

    /** The next page that the last block names, null when there is none. */
    var nextPage: Map<String, Any>? = null

    /** The blocks that the adapter shows. */
    val adapterCollection: MutableList<BlockInfo<*, *>> = ArrayList()

    /**
     * Set in onCreateView before loadBlocks runs, so the load's collect can always reach it.
     */
    lateinit var adapter: BlocksListRecyclerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // inflateFragmentView also looks up the toolbar; the !! calls throw at once if the layout
        // or rvBlocks is missing.
        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_blocks_list_nav)!!
        val list = rootView.findViewById<RecyclerView>(R.id.rvBlocks)!!
        // The adapter holds adapterCollection itself, not a copy, so changes to that list show
        // after a notify call.
        @Suppress("UNCHECKED_CAST")
        adapter = BlocksListRecyclerAdapter(adapterCollection as MutableList<BlockInfo<*, *>?>, navThemeDirectives)
        // A column count of 0 or less becomes 1, since GridLayoutManager rejects a span count
        // below 1.
        list.layoutManager = GridLayoutManager(requireContext(), navDoc.portraitColumnCount.coerceAtLeast(1))
        list.adapter = adapter
        list.addItemDecoration(CardMarginDecoration(adapter))
        // A divider decoration is added only when the doc names a divider.
        navDoc.listDivider?.let { list.addItemDecoration(DividerDecoration(adapter, it)) }
        ItemTouchHelper(SwipeActionCallback(this)).attachToRecyclerView(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom and also when the list is too
                // short to scroll. Every such scroll event calls loadMore, and its guards keep
                // this to one request.
                if (!recyclerView.canScrollVertically(1)) loadMore()
            }
        })
        loadBlocks()
        return rootView
    }

    private fun loadBlocks() {
        // Without a source loader nothing loads and the list stays empty.
        val sourceLoader = navDoc.sourceLoader ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope, so the load stops when the view is
            // destroyed. An error is logged and ends the flow without touching the list.
            sourceLoader.load<List<BlockInfo<*, *>>>(isHome)
                .catch { error -> AppLogger.error(error) }
                .collect { loaded ->
                    blocks.clear()
                    // Each emission replaces both lists, including any pages that loadMore
                    // appended.
                    blocks.addAll(loaded)
                    adapterCollection.clear()
                    adapterCollection.addAll(loaded)
                    adapter.notifyDataSetChanged()
                    // Runs after adapterCollection is filled, because it reads the last block's
                    // nextPage.
                    onDsResult()
                }
        }
    }

    /** At the end of the list, loads the next page into it, behind a loading row. */
    private fun loadMore() {
        // Returns early when there is no next page, no loader, or a page already loading.
        val page = nextPage ?: return
        val sourceLoader = navDoc.sourceLoader ?: return
        if (adapter.isLoading) return
        // Clearing nextPage before the request stops another bottom scroll from asking for the
        // same page.
        nextPage = null
        adapter.isLoading = true
        // Writes the page into the data source's params for the loader's next load; the key stays
        // set afterwards.
        navDoc.dataSource.params["page"] = page
        val onPage = BlocksListNavFragmentLoadMoreClosure1x1(this)
        viewLifecycleOwner.lifecycleScope.launch {
            // Passes false where loadBlocks passes isHome; each page emitted goes to the handler
            // made above.
            sourceLoader.load<List<BlockInfo<*, *>>>(false)
                .catch { error ->
                    AppLogger.error(error)
                    // On failure the loading flag drops and nextPage is restored, so the next
                    // bottom scroll retries the same page.
                    adapter.isLoading = false
                    nextPage = page
                }
                .collect { onPage(it) }
        }
    }

    /** A page came from the data source: its last block names the next one. */
    fun onDsResult() {
        // An empty list, or a last block with no nextPage, sets null and stops paging. The
        // unchecked cast fails with ClassCastException if nextPage is not a Map.
        @Suppress("UNCHECKED_CAST")
        nextPage = adapterCollection.lastOrNull()?.nextPage as Map<String, Any>?
    }

    /** Puts a swiped row back in place. */
    fun resetPosition(holder: RecyclerView.ViewHolder) {
        // Rebinds the row at the holder's position in this adapter at the time of the call.
        adapter.notifyItemChanged(holder.absoluteAdapterPosition)
    }

    /** A swipe's app script failed. */
    fun onASError() {
        // Shows the localized general.error text as a short toast.
        Toast.makeText(requireContext(), Localizer.localize("general.error"), Toast.LENGTH_SHORT).show()
    }

    override fun onReloadTriggered() {
        // With no source loader the safe call does nothing.
        navDoc.sourceLoader?.reload()
    }
}
