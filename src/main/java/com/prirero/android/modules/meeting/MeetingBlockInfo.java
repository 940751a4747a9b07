/*
 * Pairs MeetingContent with MultipleActionBlockInfo; each getBlockCreatorInner call returns a
 * fresh MeetingBlockCreator, so the block info keeps no creator of its own.
 */
package com.prirero.android.modules.meeting;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.MultipleActionBlockInfo;
import com.prirero.android.modules.meeting.data.MeetingContent;

public class MeetingBlockInfo extends MultipleActionBlockInfo<MeetingContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new MeetingBlockCreator();
    }
}
