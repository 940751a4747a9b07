/*
 * Maps each block_type string to the layouts, view type and view holder class that render it.
 * fromTypeString turns the parsed string into a constant, getViewType yields an integer that
 * fromViewType maps back, and createBlockViewHolder inflates the normal or elevated layout and
 * builds the holder by reflection. Unmatched strings and view types both resolve to UNKNOWN, which
 * renders with TEXT's layouts and holder.
 */
package com.prirero.android.models.block;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.common.AttachmentBlockCreator;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.block.common.ListHeaderBlockCreator;
import com.prirero.android.models.block.common.SeparatorBlockCreator;
import com.prirero.android.models.block.common.ToggleBlockCreator;
import com.prirero.android.models.block.common.select.SelectBlockCreator;
import com.prirero.android.modules.feed.CommentBlockCreator;
import com.prirero.android.modules.feed.InlineBlockCreator;
import com.prirero.android.modules.feed.TopicBlockCreator;
import com.prirero.android.modules.meeting.MeetingBlockCreator;

import java.lang.reflect.Constructor;
import o.AppLogger;


/**
 * Arguments are type string, normal layout, elevated layout, view type, holder class and default
 * elevation. View types are distinct, from 0 to 18, so fromViewType returns the constant that
 * produced them; where both layout arguments are equal, the elevation flag changes nothing.
 * BANNER_IMAGE and SLIDER share a holder class but keep separate view types.
 */
public enum BlockType {
    TEXT(Constants.BLOCK_TEXT, 2131624004, 2131624005, 1, TextBlockCreator.TextBlockViewHolder.class, true),
    IMAGE(Constants.BLOCK_IMAGE, 2131623987, 2131623988, 2, ImageBlockCreator.ImageBlockViewHolder.class, true),
    BANNER_IMAGE(Constants.BLOCK_BANNER, 2131623975, 2131623975, 3, SliderBlockCreator.SliderBlockViewHolder.class, false),
    LIST(Constants.BLOCK_LIST, 2131623989, 2131623990, 4, ListBlockCreator.ListBlockViewHolder.class, true),
    LIST_ROW(Constants.BLOCK_LIST_ROW, 2131623992, 2131623993, 5, ListRowBlockCreator.ListRowBlockViewHolder.class, false),
    SLIDER(Constants.BLOCK_SLIDER, 2131623999, 2131624001, 6, SliderBlockCreator.SliderBlockViewHolder.class, true),
    FEED_TOPIC(Constants.BLOCK_FEED_TOPIC, 2131623983, 2131623984, 7, TopicBlockCreator.FeedTopicViewHolder.class, true),
    FEED_COMMENT(Constants.BLOCK_FEED_COMMENT, 2131623980, 2131623981, 8, CommentBlockCreator.FeedCommentViewHolder.class, true),
    EDIT_TEXT(Constants.BLOCK_COMMON_EDIT_TEXT, 2131623985, 2131623986, 9, HintEditTextBlockCreator.HintEditTextViewHolder.class, false),
    TOGGLE(Constants.BLOCK_TOGGLE, 2131624006, 2131624007, 10, ToggleBlockCreator.ToggleViewHolder.class, false),
    ATTACHMENT(Constants.BLOCK_COMMON_ATTACH_IMAGE_PREVIEW, 2131623972, 2131623974, 11, AttachmentBlockCreator.AttachmentViewHolder.class, true),
    FEED_INLINE(Constants.BLOCK_FEED_INLINE, 2131623982, 2131623982, 12, InlineBlockCreator.InlineBlockViewHolder.class, false),
    EMPTY_STATE(Constants.BLOCK_EMPTY_STATE, 2131623979, 2131623979, 13, EmptyStateBlockCreator.EmptyStateBLockViewHolder.class, false),
    LIST_HEADER(Constants.BLOCK_LIST_HEADER, 2131623991, 2131623991, 14, ListHeaderBlockCreator.ListHeaderBlockViewHolder.class, false),
    SEPARATOR(Constants.BLOCK_SEPARATOR, 2131623998, 2131623998, 15, SeparatorBlockCreator.SeparatorBlockViewHolder.class, false),
    CARD(Constants.BLOCK_CARD, 2131623976, 2131623977, 16, CardBlockCreator.CardBlockViewHolder.class, false),
    MEETING(Constants.BLOCK_MEETING, 2131623994, 2131623994, 17, MeetingBlockCreator.MeetingViewHolder.class, false),
    SELECT(Constants.BLOCK_COMMON_EDIT_SELECT, 2131623995, 2131623995, 18, SelectBlockCreator.SelectBlockViewHolder.class, false),
    UNKNOWN("", 2131624004, 2131624005, 0, TextBlockCreator.TextBlockViewHolder.class, false);

    public static final int ELEVATION_MAGIC_NUMBER = 1000;
    public static final String ELEVATION_THEME_KEY = "card";

    private final String typeString;
    private final int blockLayout;
    private final int elevatedBlockLayout;
    private final int viewType;
    /**
     * Needs a public constructor taking a ViewGroup, because createBlockViewHolder looks it up
     * with getConstructor(ViewGroup.class).
     */
    private final Class<? extends BlockCreator.BlockViewHolder> viewHolderClass;
    /**
     * Only exposed here; whether the elevated layout is used depends on the flag the caller passes
     * to createBlockViewHolder.
     */
    private final boolean defaultElevation;

    BlockType(String typeString, int blockLayout, int elevatedBlockLayout, int viewType, Class<? extends BlockCreator.BlockViewHolder> viewHolderClass, boolean defaultElevation) {
        this.typeString = typeString;
        this.blockLayout = blockLayout;
        this.elevatedBlockLayout = elevatedBlockLayout;
        this.viewType = viewType;
        this.viewHolderClass = viewHolderClass;
        this.defaultElevation = defaultElevation;
    }

    /**
     * Translates the block type string from the JSON into a more
     * manageable BlockType index in an enum list.
     *
     * @param typeString the string to find equal.
     * @return The block type that matches the given type string, or UNKNOWN.
     */
    public static BlockType fromTypeString(String typeString) {
        // Scans in declaration order; the constant's string is the receiver of equals, so a null
        // argument matches nothing and falls through to UNKNOWN.
        for (BlockType blockType : values()) {
            if (blockType.typeString.equals(typeString)) {
                return blockType;
            }
        }

        return UNKNOWN;
    }

    /**
     * Determines the block type for the given view type.
     *
     * @param viewType the view type to find a match for.
     * @return The block type that matches the given view type, or UNKNOWN.
     */
    public static BlockType fromViewType(int viewType) {
        // View type 0 gives UNKNOWN through its own entry, and any number outside 0 to 18 gives
        // UNKNOWN through the fallback.
        for (BlockType blockType : values()) {
            if (blockType.viewType == viewType) {
                return blockType;
            }
        }
        return UNKNOWN;
    }

    public final String getTypeString() {
        return typeString;
    }

    public final int getViewType() {
        return viewType;
    }

    public final boolean isDefaultElevation() {
        return defaultElevation;
    }

    /**
     * Inflates without attaching to parent and hands the root to the holder's ViewGroup
     * constructor; the cast sits outside the try, so a layout whose root is not a ViewGroup throws
     * here instead of returning null.
     */
    public final BlockCreator.BlockViewHolder createBlockViewHolder(ViewGroup parent, boolean elevation) {
        ViewGroup blockView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(elevation ? elevatedBlockLayout : blockLayout, parent, false);
        BlockCreator.BlockViewHolder viewHolder = null;
        // Any exception from the constructor lookup or from constructing the holder, including one
        // thrown inside its constructor, is passed to AppLogger.error and leaves the result null,
        // so callers must handle a null holder.
        try {
            Constructor<? extends BlockCreator.BlockViewHolder> c = viewHolderClass.getConstructor(ViewGroup.class);
            viewHolder = c.newInstance(blockView);
        } catch (Exception ex) {// catch all the exceptions
            AppLogger.error(ex);
        }
        return viewHolder;
    }

    /**
     * block_type values shared with the subtype list in BlockInfo; note that FEED_INLINE's value
     * is block_feed_reply.
     */
    public static class Constants {
        static final String BLOCK_TEXT = "block_text";
        static final String BLOCK_IMAGE = "block_image";
        static final String BLOCK_BANNER = "block_banner";
        static final String BLOCK_LIST = "block_list";
        static final String BLOCK_LIST_ROW = "block_list_row";
        static final String BLOCK_SLIDER = "block_slider";
        static final String BLOCK_FEED_TOPIC = "block_feed_topic";
        static final String BLOCK_FEED_COMMENT = "block_feed_comment";
        static final String BLOCK_FEED_INLINE = "block_feed_reply";

        static final String BLOCK_COMMON_EDIT_TEXT = "block_common_edit_text";
        static final String BLOCK_TOGGLE = "block_toggle";
        static final String BLOCK_EMPTY_STATE = "block_empty_state";
        static final String BLOCK_LIST_HEADER = "block_list_header";
        static final String BLOCK_SEPARATOR = "block_separator";
        static final String BLOCK_COMMON_ATTACH_IMAGE_PREVIEW = "block_common_attach_image_preview";
        static final String BLOCK_CARD = "block_card";
        static final String BLOCK_MEETING = "block_meeting";
        static final String BLOCK_COMMON_EDIT_SELECT = "block_common_edit_select";
    }
}
