/*
 * A select block's info, typed to SelectContent; getBlockCreatorInner returns a new
 * SelectBlockCreator on each call, so no two calls share one.
 */
package com.prirero.android.models.block.common.select.data;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.MultipleActionBlockInfo;
import com.prirero.android.models.block.common.select.SelectBlockCreator;

public class SelectBlockInfo extends MultipleActionBlockInfo<SelectContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new SelectBlockCreator();
    }
}
