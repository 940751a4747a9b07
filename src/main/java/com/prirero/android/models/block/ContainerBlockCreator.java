/*
 * Extends the older creator with a helper that a subclass calls while setting up its own view; the
 * subclass then adds each returned creator's view to its layout.
 */
package com.prirero.android.models.block;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A block whose view holds other blocks: each nested block info gets its own creator and view,
 * set up and themed once its data is loaded.
 */
public abstract class ContainerBlockCreator<C extends BlockContent, H extends BlockCreator.BlockViewHolder>
        extends OldBlockCreator<C, H> {

    protected List<BlockCreator<?, ?, ?>> buildNestedBlockCreators(List<? extends BlockInfo<?, ?>> blockInfos,
                                                                   ViewGroup parent) {
        List<BlockCreator<?, ?, ?>> creators = new ArrayList<>();
        // Incremented before use, so three nested infos get view ids 1, 2 and 3 in list order.
        int viewId = 0;
        for (BlockInfo<?, ?> blockInfo : blockInfos) {
            // Each nested creator takes this container's nav theme directives.
            BlockCreator<?, ?, ?> creator = blockInfo.getNewBlockCreator()
                    .createNewBlockView(parent, ++viewId)
                    .withNavThemeDirectives(getNavThemeDirectives());
            // Setup and then theming, in that order, run inside the callback given to
            // loadLazyBlockData.
            creator.loadLazyBlockData(() -> creator.setupBlockView().themeBlockView());
            creators.add(creator);
        }
        return creators;
    }
}
