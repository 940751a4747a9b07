/*
 * Describes one row of a list block: ListRowBlockContent with plain actions, drawn by
 * ListRowBlockCreator.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public class ListRowBlockInfo extends FixedSizeBlockInfo<ListRowBlockContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new ListRowBlockCreator();
    }

    @Override
    public TypeReference<BlockData<ListRowBlockContent, List<Action>>> getLazyDataType() {
        // Keeps the row content type at runtime for Jackson's lazy decode.
        return new TypeReference<BlockData<ListRowBlockContent, List<Action>>>() {
        };
    }
}
