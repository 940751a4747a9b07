package com.prirero.android.homefeed

import shared.FeedBlock

/**
 * Maps a feed block to its list key.
 */
internal object ItemTextMapper : Function1<FeedBlock, Any> {
    /**
     * Keys should differ between blocks, since blocks with equal keys would clash.
     */
    override fun invoke(it: FeedBlock): Any = it.key()
}
