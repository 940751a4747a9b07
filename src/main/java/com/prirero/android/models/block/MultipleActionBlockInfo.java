/*
 * Counterpart of FixedSizeBlockInfo for blocks with named actions. It holds the embedded "data"
 * and also supplies the lazy data type, so subclasses only choose their creator.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Block info whose data, embedded under "data" or loaded later, carries named actions
 * ({@link MultipleActionBlockData.Actions}).
 */
public abstract class MultipleActionBlockInfo<C extends BlockContent>
        extends BlockInfo<C, MultipleActionBlockData<C>.Actions> {
    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    private MultipleActionBlockData<C> embeddedBlockData;

    @Override
    public MultipleActionBlockData<C> getEmbeddedBlockData() {
        return embeddedBlockData;
    }

    @Override
    public TypeReference<MultipleActionBlockData<C>> getLazyDataType() {
        // Returns a new TypeReference on every call; subclasses inherit it unchanged.
        return new TypeReference<MultipleActionBlockData<C>>() {
        };
    }
}
