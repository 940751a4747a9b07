/*
 * Ties a card block to its creator and its data type. Data can come embedded under the data key,
 * or be read lazily with the type reference returned here.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;

public class CardBlockInfo extends BlockInfo<CardBlockContent, Object> {
    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    private CardBlockData embeddedBlockData;

    @Override
    public CardBlockData getEmbeddedBlockData() {
        return embeddedBlockData;
    }

    @Override
    protected BlockCreator getBlockCreatorInner() {
        // Returns a fresh creator on every call.
        return new CardBlockCreator();
    }

    @Override
    public TypeReference<CardBlockData> getLazyDataType() {
        // The anonymous subclass keeps CardBlockData as its type argument, so Jackson can build
        // that exact class.
        return new TypeReference<CardBlockData>() {
        };
    }
}
