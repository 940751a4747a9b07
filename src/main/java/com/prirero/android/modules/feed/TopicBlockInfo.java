/*
 * Pairs TopicContent with MultipleActionBlockInfo; each getBlockCreatorInner call builds a new
 * TopicBlockCreator, so no creator is shared between calls.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.modules.feed.data.TopicContent;
import com.prirero.android.models.block.MultipleActionBlockInfo;

public class TopicBlockInfo extends MultipleActionBlockInfo<TopicContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new TopicBlockCreator();
    }
}
