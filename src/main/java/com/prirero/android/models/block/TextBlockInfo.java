/*
 * Ties text blocks to TextContent with plain actions and builds them with TextBlockCreator;
 * DefaultBlockInfo inherits all of this.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public class TextBlockInfo extends FixedSizeBlockInfo<TextContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new TextBlockCreator();
    }

    @Override
    public TypeReference<BlockData<TextContent, List<Action>>> getLazyDataType() {
        // Keeps the text content type at runtime for Jackson's lazy decode.
        return new TypeReference<BlockData<TextContent, List<Action>>>() {
        };
    }
}
