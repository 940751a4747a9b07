/*
 * Once block data loads, sets up the creator's block view, then themes the view that
 * setupBlockView returns.
 */
package com.prirero.android.modules.qrscanner

import com.prirero.android.models.block.BlockCreator

class ScannerNavFragmentBlockDataLoadedListener(private val blockCreator: BlockCreator<*, *, *>) :
    BlockCreator.BlockDataLoadedListener {
    override fun onBlockDataLoaded() {
        blockCreator.setupBlockView().themeBlockView()
    }
}
