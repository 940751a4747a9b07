/*
 * Supplies the embedded data that BlockInfo reads, typed to plain Action lists; subclasses still
 * give the block creator and the lazy data type.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Block info whose data, embedded under "data" or loaded later, carries a plain list of actions.
 */
public abstract class FixedSizeBlockInfo<C extends BlockContent> extends BlockInfo<C, List<Action>> {
    private static final long serialVersionUID = 1L;

    /**
     * Null when the JSON has no "data".
     */
    @JsonProperty("data")
    private BlockData<C, List<Action>> embeddedBlockData;

    @Override
    public BlockData<C, List<Action>> getEmbeddedBlockData() {
        return embeddedBlockData;
    }
}
