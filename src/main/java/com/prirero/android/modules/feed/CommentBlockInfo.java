/*
 * A comment block's info, typed to CommentContent; each getBlockCreatorInner call builds a new
 * CommentBlockCreator, so no creator instance is shared.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.modules.feed.data.CommentContent;
import com.prirero.android.models.block.MultipleActionBlockInfo;

public class CommentBlockInfo extends MultipleActionBlockInfo<CommentContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new CommentBlockCreator();
    }
}
