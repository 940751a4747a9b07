/*
 * List header block info: ListHeaderContent with named actions, built by a new
 * ListHeaderBlockCreator each time getBlockCreatorInner is called.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.MultipleActionBlockInfo;

public class ListHeaderBlockInfo extends MultipleActionBlockInfo<ListHeaderContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new ListHeaderBlockCreator();
    }
}
