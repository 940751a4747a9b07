/*
 * Handles the result of fetching moderator buttons for a feed block. On success it sorts them by
 * order, stores them in the block's actions and builds the moderator toolbar; on error it only
 * logs.
 */
package com.prirero.android.modules.feed

import android.view.ViewGroup
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import o.AppLogger

class TopLevelFeedBlockCreatorModeratorButtonListener(private val creator: TopLevelFeedBlockCreator<*, *>)
    : AppScriptButtonClickListener.OnResult {

    override fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?, blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>) {
        // Posting runs the update on the UI thread; nothing happens when there is no view holder
        // or item view.
        viewHolder?.itemView?.post {
            // Moderator actions are shown in their configured order
            val sortedActions = actions.sortedBy { it.order }
            (creator.getBlockData().actions as MultipleActionBlockData<*>.Actions?)?.moderatorActions = sortedActions
            // The stored list and the toolbar use the same sorted list, so they agree; the holder
            // must be a FeedViewHolder.
            creator.setupModeratorToolbar((viewHolder!! as TopLevelFeedBlockCreator.FeedViewHolder).moderatorFooter as ViewGroup, sortedActions)
        }
    }

    override fun onError(error: Throwable, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?) {
        AppLogger.error(error)
    }
}
