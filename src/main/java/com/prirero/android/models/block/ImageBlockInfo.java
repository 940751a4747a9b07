/*
 * Ties image blocks to ImageContent with plain action lists and builds their views with
 * ImageBlockCreator.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public class ImageBlockInfo extends FixedSizeBlockInfo<ImageContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new ImageBlockCreator();
    }

    @Override
    public TypeReference<BlockData<ImageContent, List<Action>>> getLazyDataType() {
        // The anonymous subclass keeps the full generic type at runtime, so Jackson can decode
        // lazily loaded data as ImageContent.
        return new TypeReference<BlockData<ImageContent, List<Action>>>() {
        };
    }
}
