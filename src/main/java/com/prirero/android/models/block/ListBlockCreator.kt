/*
 * setupBlockView clears the row container, then launches in AppComponents.scope a load of rows
 * from the block info's source loader and adds one nested creator's view per row. Every call first
 * cancels the previous load job, so setting up again does not leave two loads adding rows to the
 * same container. Before loading it resets the loader's consumed flag and increments its idling
 * resource. A failed load is logged and shows no rows, since catch ends the flow with nothing and
 * firstOrNull gives null.
 */
package com.prirero.android.models.block

import android.view.ViewGroup
import android.widget.LinearLayout
import com.infiniti.meetings.R
import o.AppComponents
import o.AppLogger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Builds a list block: its rows (list row blocks) load from the block's data source and are stacked, one view each, in
 * the row container.
 */
open class ListBlockCreator : ContainerBlockCreator<BlockContent, ListBlockCreator.ListBlockViewHolder>() {

    private var loadJob: Job? = null

    override fun setupBlockView(): ListBlockCreator {
        super.setupBlockView()
        // Requires the view holder to exist, so this runs only after the block view is created.
        val container = viewHolder!!.rowBlocksContainer
        container.removeAllViews()

        loadJob?.cancel()
        loadJob = AppComponents.scope.launch {
            // A block info without a source loader leaves the container empty.
            val sourceLoader = getBlockInfo()?.sourceLoader ?: return@launch
            sourceLoader.consumed.set(false)
            sourceLoader.espressoIdlingResource.increment()

            // Only the first emitted list of rows is shown.
            sourceLoader.load<List<ListRowBlockInfo>>(false).catch { AppLogger.error(it) }.firstOrNull()?.let { rows ->
                buildNestedBlockCreators(rows, container).forEach { container.addView(it.viewHolder.blockView) }
            }
        }
        return this
    }

    class ListBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        /**
         * The layout must contain list_row_blocks_container, or building the holder throws.
         */
        val rowBlocksContainer: LinearLayout = blockView.findViewById<LinearLayout>(R.id.list_row_blocks_container)!!
    }
}
