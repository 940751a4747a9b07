/*
 * A separator block's info, using plain BlockContent; each call builds a new
 * SeparatorBlockCreator, so no two calls share a creator.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.models.block.MultipleActionBlockInfo;

public class SeparatorBlockInfo extends MultipleActionBlockInfo<BlockContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new SeparatorBlockCreator();
    }
}
