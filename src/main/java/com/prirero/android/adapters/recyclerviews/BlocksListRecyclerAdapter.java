/*
 * Feeds a RecyclerView with content blocks, each bound by a BlockCreator built afresh for its
 * BlockInfo. View types carry the block type plus 1000 for elevated cards, which createView
 * decodes to build the holder. While loading, a null entry at the end of the list stands for a
 * progress row with its own view type and holder. Blocks whose theme marks them as sticky headers
 * are recorded by position as they are bound, so getStickyHeader can return the nearest header at
 * or before a position. Recycled holders unregister their creator from change notifications.
 */
package com.prirero.android.adapters.recyclerviews;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.infiniti.meetings.R;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.BlockType;

import java.util.List;
import java.util.TreeMap;

import o.AppLogger;

public class BlocksListRecyclerAdapter extends RecyclerView.Adapter<BlockCreator.BlockViewHolder> {
    public static final String INTENT_UPDATE_ADAPTER = "BlocksListRecyclerAdapter#UpdateAdapter";
    public static final String UPDATE_ADAPTER_POSITION = "BlocksListRecyclerAdapter#UpdateAdapterPosition";

    /**
     * Chosen below zero so that it cannot clash with the encoded block view types.
     */
    public static final int LOADING_VIEW_ID = -100;

    /**
     * Owned and changed by this adapter: setLoading appends and removes the null loading entry in
     * it.
     */
    private List<BlockInfo> blocksList;
    /**
     * Sorted by position so floorKey can find the closest header above any position; it holds only
     * positions that have been bound at least once.
     */
    private TreeMap<Integer, BlockInfo> headers = new TreeMap<>();
    private boolean isLoading = false;
    private JsonNode navThemeDirectives;

    public BlocksListRecyclerAdapter(List<BlockInfo> blocksList, JsonNode navThemeDirectives) {
        this.blocksList = blocksList;
        this.navThemeDirectives = navThemeDirectives;

        // RecyclerView does not allow stable ids to be switched on after observers are registered,
        // so the flag is set only before any is attached.
        if (!hasObservers()) {
            setHasStableIds(true);
        }
    }

    public List<BlockInfo> getList() {
        // Throwing while loading keeps callers from seeing the null loading entry at the end of
        // the list.
        if (isLoading) {
            throw new RuntimeException("Cannot get list while loading");
        } else {
            return blocksList;
        }
    }

    @Override
    public BlockCreator.BlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BlockCreator.BlockViewHolder holder, int position) {
        bindView(holder, position);

        // For the null loading entry the sticky check ends in its catch branch and yields false.
        BlockInfo blockInfo = blocksList.get(position);
        if (isStickyHeader(blockInfo)) {
            headers.put(position, blockInfo);
        }
    }

    @Override
    public void onViewRecycled(BlockCreator.BlockViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets the holder release its own resources before reuse, then the creator stops receiving
        // reload triggers for a row it no longer shows.
        holder.onViewRecycled(); // may be used to clear some images or such before reuse

        if (holder.getBlockCreator() != null) {
            holder.getBlockCreator().unregisterFromChanges();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the loading row, and only while isLoading is set.
        if (isLoading && position == blocksList.size() - 1) {
            return LOADING_VIEW_ID;

        } else {
            // For example, a block whose view type is 5 becomes 1005 when elevated; createView
            // subtracts the 1000 again.
            return blocksList.get(position).getBlockType().getViewType() + ((isElevated(position)) ? 1000 : 0);
        }
    }

    @Override
    public long getItemId(int position) {
        if (blocksList.get(position) != null) {
            // The block's hashCode serves as the stable id; the null loading entry gets -1.
            return blocksList.get(position).hashCode();
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return blocksList.size();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            this.isLoading = true;

            // add loading block to display loading/progress part to the user
            // note: it should always be the last one at the list
            blocksList.add(null);
            notifyItemInserted(blocksList.size() - 1);

        } else {
            this.isLoading = false;

            // remove loading block view
            blocksList.remove(blocksList.size() - 1);
            // After the removal the size equals the index the loading entry had, for example 6
            // entries become 5 and position 5 is reported as removed.
            notifyItemRemoved(blocksList.size());
        }
    }

    public boolean isStickyHeader(int position) {
        return isStickyHeader(blocksList.get(position));
    }

    private boolean isStickyHeader(BlockInfo blockInfo) {
        // Exceptions, for example from a null entry or a block without theme data, are logged and
        // the block is treated as not sticky.
        try {
            final JsonNode theme = blockInfo.getEmbeddedBlockData().getBlockTheme();
            if (theme.has("sticky_header")) {
                JsonNode stickyHeader = blockInfo.getEmbeddedBlockData().getBlockTheme().path("sticky_header");
                // A sticky_header value that is not a boolean also counts as false.
                return stickyHeader.asBoolean(false);
            }
        } catch (Exception e) {
            AppLogger.error(e);
        }
        return false;
    }

    @Nullable
    public BlockInfo getStickyHeader(int position) {
        try {
            if (!headers.isEmpty()) {
                // floorKey gives the nearest recorded header at or before the position; when none
                // exists the lookup throws, and the catch logs it and returns null.
                return headers.get(headers.floorKey(position));
            }
        } catch (Exception e) {
            AppLogger.error(e);
        }
        return null;
    }

    public boolean isElevated(int position) {
        BlockInfo info = blocksList.get(position);
        if (info == null) {
            return false;
        }
        // The block type supplies the default, and a card entry in the block's theme overrides it;
        // an exception while reading the theme keeps the default.
        boolean elevation = info.getBlockType().isDefaultElevation();
        try {
            if (info.getEmbeddedBlockData().getBlockTheme().has("card")) {
                elevation = info.getEmbeddedBlockData().getBlockTheme().get("card").asBoolean();
            }
        } catch (Exception e) {
            AppLogger.log(getClass().getSimpleName(), e.toString());
        }
        return elevation;
    }

    @NonNull
    public BlockCreator.BlockViewHolder createView(ViewGroup parent, int respectedViewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (respectedViewType == LOADING_VIEW_ID) {
            return new LoadingViewHolder((ViewGroup)layoutInflater.inflate(R.layout.view_progress, parent, false));

        } else {
            // Undoes the offset added in getItemViewType, so for example 1005 builds the holder
            // for type 5 with elevation.
            final boolean isElevated = respectedViewType > 1000;
            if (isElevated) respectedViewType = respectedViewType - 1000;

            return BlockType.fromViewType(respectedViewType)
                            .createBlockViewHolder(parent, isElevated);
        }
    }

    public void bindView(@NonNull BlockCreator.BlockViewHolder viewHolder, int position) {
        if (viewHolder instanceof LoadingViewHolder) {
            ((LoadingViewHolder)viewHolder).progressBar.getIndeterminateDrawable().setColorFilter(Themer.getAccentColor(), android.graphics.PorterDuff.Mode.SRC_ATOP);

        } else {
            // Remove any previous views (A card block must initiate subchildren each time)
            if (viewHolder instanceof CardBlockCreator.CardBlockViewHolder) {
                ((CardBlockCreator.CardBlockViewHolder)viewHolder).getBlockCardLayout().removeAllViews();
            }

            // re-create instance to match currently rendered blockInfo
            BlockInfo blockInfo = blocksList.get(position);
            // A new creator is built for each bind so it matches the block now at this position
            // rather than the one the holder showed before.
            BlockCreator newCreateBlock = blockInfo.getNewBlockCreator().withUpdatedBlockInfo(blockInfo).withViewHolder(viewHolder);

            // setup all segments of block's view holder
            newCreateBlock.setupBlockView().withNavThemeDirectives(navThemeDirectives)
                    .registerReloadTriggers()
                    .themeBlockView();

            // Stored on the holder so onViewRecycled can later unregister this creator.
            viewHolder.setBlockCreator(newCreateBlock);
        }
    }

    /**
     * Implement loading behavior as separate view holder
     */
    static class LoadingViewHolder  extends BlockCreator.BlockViewHolder {

        /**
         * Tinted with the accent color each time the holder is bound.
         */
        public ProgressBar progressBar;

        public LoadingViewHolder(ViewGroup itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
        }
    }
}
