/*
 * Fetches earlier feed blocks by running the block's load-previous app script, adding a page
 * parameter from the current content when one is set. It then puts the results ahead of the
 * existing inline blocks and clears the loading flag.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.actions.LoadPreviousAction
import com.prirero.android.models.block.MultipleActionBlockInfo
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import o.ServiceLocator

internal suspend fun TopLevelFeedBlockCreator<*, *>.loadPreviousBlocks() {
    val loadPreviousAction: LoadPreviousAction = (getBlockInfo()!! as MultipleActionBlockInfo<*>).embeddedBlockData.actions.loadPrevious
    val params = loadPreviousAction.cloneParams()
    (getBlockContent() as TopLevelFeedContent?)?.previousPage?.let {
        params["page"] = it
    }
    loadPreviousAction.params = params
    with(ServiceLocator.appScriptsExecutor()) {
        val loadedBlocks = executeAppScriptFlow<List<InlineBlockInfo>>(loadPreviousAction)
                .catch {
                    loading = false
                    emit(emptyList())
                }
                .firstOrNull() ?: emptyList()

        loading = false
        // Earlier blocks are put in front of the ones already loaded
        (getBlockContent() as TopLevelFeedContent?)?.inlineBlocks?.let {
            // Inserting at index 0 keeps the loaded order: loaded [a, b] before existing [c] gives
            // [a, b, c].
            it.addAll(0, loadedBlocks)
        }
    }
}
