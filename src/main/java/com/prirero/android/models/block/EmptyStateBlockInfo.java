/*
 * Decodes an empty-state block with named actions and EmptyStateContent, and returns a new
 * EmptyStateBlockCreator on every call.
 */
package com.prirero.android.models.block;

public class EmptyStateBlockInfo extends MultipleActionBlockInfo<EmptyStateContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new EmptyStateBlockCreator();
    }
}
