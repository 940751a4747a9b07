/*
 * An inline block's info, typed to InlineContent; each getBlockCreatorInner call builds a new
 * InlineBlockCreator, so no creator instance is shared.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.modules.feed.data.InlineContent;
import com.prirero.android.models.block.MultipleActionBlockInfo;

public class InlineBlockInfo extends MultipleActionBlockInfo<InlineContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new InlineBlockCreator();
    }
}
