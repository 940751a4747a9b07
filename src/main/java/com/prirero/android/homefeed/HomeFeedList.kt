/*
 * Lays out the home feed in a LazyColumn: an optional parallax header, then each non-null block of
 * the view state, keyed by the block itself. Card and empty-state blocks become compose items
 * through BlockItemMapper and send action clicks to the fragment's view model. Any other block is
 * built as a classic view in a FrameLayout by its block creator. That view is attached at once,
 * loads its data lazily, and is set up and themed when the data arrives.
 */
package com.prirero.android.homefeed

import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.EmptyStateBlockInfo
import o.AdapterUpdateCallback
import o.BlockItemMapper
import o.CardBlockComposable
import o.EmptyBlockModel
import o.HomeFeedUiState
import o.ServiceLocator

/**
 * The feed's list: the nav doc's parallax header image first, then its blocks: a card is drawn by the compose card (CardComposables) of its block item, an empty
 * state by the compose empty block (AdapterUpdateCallback.emptyBlock) of its item, each other block of the
 * view state by its own block creator, themed by the feed's nav.
 */
@Composable
fun HomeFeedList(fragment: HomeFeedComposeFragment, viewState: HomeFeedUiState) {
    // Looked up on every composition and applied only to the view-based blocks.
    val navTheme = fragment.themeHelper.currentTheme.getNav(fragment.navDoc)
    LazyColumn(Modifier.fillMaxSize()) {
        viewState.parallaxHeader?.let { imageUrl ->
            item(content = composableContent(ParallaxHeaderImage(imageUrl)))
        }
        // Nulls are dropped first, so index counts only the remaining blocks, and each block
        // creator receives index + 1.
        itemsIndexed(viewState.data.orEmpty().filterNotNull()) { index, block ->
            key(block) {
                // Keying by the block keeps each item's state, and an AndroidView's factory, with
                // the same block when the list changes.
                if (block is CardBlockInfo) {
                    val card = BlockItemMapper.toCardItem(block, ServiceLocator.eventClient().shouldShowInitials())
                    // A click with null info is ignored; otherwise the id is passed as both of
                    // onActionClick's first two arguments.
                    CardBlockComposable(card, { id, info -> info?.let { fragment.viewModel.onActionClick(id, id, it) } },
                        Modifier.fillMaxWidth(), currentComposer, 0, 0)
                } else if (block is EmptyStateBlockInfo) {
                    AdapterUpdateCallback.emptyBlock(BlockItemMapper.toBlockItem(block, false) as EmptyBlockModel,
                        { id, info -> fragment.viewModel.onActionClick(id, id, info) }, currentComposer, 0)
                } else AndroidView(
                    factory = { context ->
                        FrameLayout(context).also { parent ->
                            val creator = block.newBlockCreator.createNewBlockView(parent, index + 1).withNavThemeDirectives(navTheme)
                            // Setup and theming wait for the lazy data, while the block view is
                            // added to its parent right away.
                            creator.loadLazyBlockData(object : BlockCreator.BlockDataLoadedListener {
                                override fun onBlockDataLoaded() {
                                    creator.setupBlockView().themeBlockView()
                                }
                            })
                            parent.addView(creator.viewHolder.blockView)
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/** A lowered item content (a Function3 of the item scope, composer and changed flags) as a composable item content. */
@Suppress("UNCHECKED_CAST")
private fun <T> composableContent(content: Any): T = content as T
