/*
 * Uses only the shared title content with plain actions; the rows are not part of this data but
 * are loaded by ListBlockCreator from the block's source loader.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * A list block: its rows (list row blocks) come from its data source.
 */
public class ListBlockInfo extends FixedSizeBlockInfo<BlockContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new ListBlockCreator();
    }

    @Override
    public TypeReference<BlockData<BlockContent, List<Action>>> getLazyDataType() {
        // Keeps the generic type at runtime for Jackson's lazy decode.
        return new TypeReference<BlockData<BlockContent, List<Action>>>() {
        };
    }
}
