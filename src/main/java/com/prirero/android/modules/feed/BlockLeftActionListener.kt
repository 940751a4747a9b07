/*
 * Applies a successfully run app-script button to a multiple-action block: it replaces the left
 * action with the same order in the block data and refreshes that action's icon and label on
 * screen. onSuccess finds the slot, swaps the data, then posts bindActionView to the block view so
 * the view update runs on its UI thread. Errors are ignored.
 */
package com.prirero.android.modules.feed

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.infiniti.meetings.R
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.MultipleActionBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import app.ImageLoader

class BlockLeftActionListener : AppScriptButtonClickListener.OnResult {
    override fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?, blockInfo: BlockInfo<*, *>?, actions: kotlin.collections.List<AppScriptButton>) {
        // Only a returned button with an icon URL or a label changes anything; a null action skips
        // the update.
        if ((action?.iconUrl) != null || action?.label != null) {
            blockInfo as MultipleActionBlockInfo<*>
            val leftActions = blockInfo.embeddedBlockData.actions.getLeftActions()
            for (i in 0 until leftActions.size) {
                // Stored left actions are converted to AppScriptButton before comparing order; the
                // loop breaks on the first match, so with duplicate orders only the first slot is
                // updated.
                if (TopLevelFeedBlockCreator.objectMapper.convertValue(leftActions[i], AppScriptButton::class.java).getOrder() == action.order) {
                    blockInfo.embeddedBlockData.actions.getLeftActions()[i] = action
                    (viewHolder as TopLevelFeedBlockCreator.FeedViewHolder).blockView.post {
                        bindActionView(viewHolder, i, action)
                    }
                    break
                }
            }
        }
    }

    private fun bindActionView(viewHolder: TopLevelFeedBlockCreator.FeedViewHolder, i: Int, action: AppScriptButton) {
        // Relies on child i of mLeftActions showing left action i; the !! throws if that child has
        // no such view.
        val actionIcon = viewHolder.mLeftActions.getChildAt(i).findViewById<ImageView>(R.id.ivActionIcon)!!
        if (!TextUtils.isEmpty(action.iconUrl)) {
            actionIcon.visibility = View.VISIBLE
            // An empty URL hides the icon instead of loading.
            ImageLoader.load(action.iconUrl, actionIcon, null)
        } else {
            actionIcon.visibility = View.GONE
        }

        val actionLabel = viewHolder.mLeftActions.getChildAt(i).findViewById<TextView>(R.id.tvActionLabel)!!
        if (!TextUtils.isEmpty(action.getLabel())) {
            actionLabel.text = action.label
            actionLabel.visibility = View.VISIBLE
        } else {
            actionLabel.visibility = View.GONE
        }
    }

    override fun onError(error: Throwable, viewHolder: BlockCreator.BlockViewHolder?, blockContent: BlockInfo<*, *>?) {
    }
}
