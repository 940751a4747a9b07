package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.lang.reflect.Type;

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
        // C is bound only by the subclass, so the content type is read from its declaration.
        return new TypeReference<MultipleActionBlockData<C>>() {
            @Override
            public Type getType() {
                TypeFactory factory = TypeFactory.defaultInstance();
                JavaType[] content = factory.constructType(MultipleActionBlockInfo.this.getClass())
                        .findTypeParameters(MultipleActionBlockInfo.class);
                return factory.constructParametricType(MultipleActionBlockData.class, content);
            }
        };
    }
}
