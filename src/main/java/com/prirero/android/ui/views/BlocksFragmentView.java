/*
 * Lays out a nav document's blocks inside a RelativeLayout as a two-column grid, reusing block
 * creators the owning fragment already holds and building new ones for blocks it has not seen.
 * renderBlocks resets the container and the column state kept in BlocksViewHolder, then walks
 * blocks in order and places each view full width, in the left column or in the right column,
 * based on its UiInfo width and the running column heights. The three place helpers read and
 * update that shared holder state, so they only work when called in block order after the reset.
 * When the pass ends, the fragment's creator list is replaced by the creators used in it, and the
 * rest are unregistered. The theming methods recolour the container, the scroller and each
 * creator's view.
 */
package com.prirero.android.ui.views;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.infiniti.meetings.R;
import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import core.FeatureToggles;
import kotlin.Unit;

import o.AppLogger;
import o.BaseFragmentView;
import o.BlockCreatorPredicate;
import o.BlocksScroller;
import o.ContrastModeProvider;
import o.FilteringIterator;
import o.IteratorHolder;

public final class BlocksFragmentView extends BaseFragmentView<NavDoc, BlocksNavFragment> {

    /**
     * Blocks to show, in display order; renderBlocks returns without touching the screen while
     * this is null.
     */
    public List<BlockInfo<?, ?>> blocks;

    /**
     * Field initialisers run after the superclass constructor returns, so getViewRoot() here
     * already yields the root passed to super.
     */
    private BlocksViewHolder holder = new BlocksViewHolder(getViewRoot());

    public BlocksFragmentView(BlocksNavFragment navFragment, NavDoc doc, View viewRoot) {
        super(navFragment, doc, viewRoot);

        // Runs after the holder field is set, so the container and scroller it themes already
        // exist.
        applyTheme();
    }

    /**
     * The whole pass holds this object's lock, so two renders cannot interleave their updates to
     * the shared column state. Views are added to the container in the same order as blocks.
     */
    public final void renderBlocks() {

        synchronized (this) {

            if (blocks == null) {
                return;
            }

            // Each render starts from an empty container and zero column heights; without this
            // reset, the place helpers would stack new blocks below views left over from the
            // previous pass.
            holder.blocksContainer.removeAllViews();
            holder.scroller.clear();

            holder.leftColumnBottom = null;
            holder.rightColumnBottom = null;

            holder.leftColumnHeight = 0;
            holder.rightColumnHeight = 0;

            holder.groupBelowPrevious = GroupBelowPrevious.NONE;

            // Reused views still carry the positioning rules from the last render; every rule
            // listed in HomePositionRules is stripped here. For example, a block that moves from
            // the right column to the left must not keep RIGHT_OF.
            for (BlockCreator creator : getNavFragment() != null ? getNavFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) creator.viewHolder.getBlockView().getLayoutParams();
                for (HomePositionRules rule : HomePositionRules.values()) {
                    params.removeRule(rule.ruleId);
                }
            }

            final LayoutInflater inflater = getFragment().getActivity().getLayoutInflater();

            // Centre anchor that the half-width columns are placed against
            holder.postLayout = inflater.inflate(2131624093, holder.blocksContainer, false);
            // Added before any block so that the LEFT_OF and RIGHT_OF rules in placeLeft and
            // placeRight can refer to its id.
            holder.blocksContainer.addView(holder.postLayout);

            // Gets only the creators whose view was added this pass; a block whose processing
            // throws is left out.
            List<BlockCreator<?, ?, ?>> updatedCreators = new ArrayList<>();

            // One-based position of the current block, for example 3 for the third. New creators
            // receive it in createNewBlockView and reused ones in withNewViewId.
            int counter = 0;

            // Read once per render and applied only to creators made in this pass; reused creators
            // get theme changes through reTheme.
            JsonNode navTheme = ThemeHelper.getOrCreate().getCurrentTheme().getNav(doc);

            for (BlockInfo<?, ?> blockInfo : blocks) {

                counter += 1;

                // Returns the first cached creator that matches this block, or null, in which case
                // a new one is built.
                BlockCreator<?, ?, ?> blockCreator = findCreator(blockInfo);

                try {
                    if (blockCreator == null) {
                        // Create new view if we don't have it yet
                        blockCreator = blockInfo
                                .getNewBlockCreator()
                                .createNewBlockView(holder.blocksContainer, counter)
                                .withNavThemeDirectives(navTheme)
                                .registerReloadTriggers()
                                .adjustViewHeight();
                    } else {
                        // The raw cast lets withUpdatedBlockInfo accept a BlockInfo whose wildcard
                        // types cannot be checked against the creator's own.
                        blockCreator = ((BlockCreator) blockCreator).withUpdatedBlockInfo(blockInfo).withNewViewId(counter);
                    }

                    final BlockCreator<?, ?, ?> finalCreator = blockCreator;
                    // Setup and theming are passed to loadLazyBlockData as a callback instead of
                    // being called directly here.
                    blockCreator.loadLazyBlockData(() -> finalCreator.setupBlockView().themeBlockView());

                    final ViewGroup blockView = blockCreator.viewHolder.getBlockView();

                    BlockInfo.UiInfo uiInfo = blockCreator.getUiInfo();

                    // The labelled block lets edge-to-edge types leave early, skipping
                    // setLayoutParams and the next-below check.
                    placement:
                    {
                        // With no UiInfo, the view is added with its params as they are, and the
                        // column heights and bottoms stay unchanged.
                        if (uiInfo != null) {
                            final BlockInfo.UiInfo.Width desiredWidth = uiInfo.getWidth();
                            final int height = uiInfo.getHeight().getHeightMultiplier();
                            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blockView.getLayoutParams();

                            // With the toggle off, every block is placed full width, so the
                            // heights stay equal and no column logic applies.
                            if (FeatureToggles.getInstance().isNewLayoutEnabled()) {
                                // A pending group request takes priority over the heights. A
                                // non-full block goes into the requested column whatever its
                                // height, a full block spans both, and the request is used only
                                // once.
                                if (holder.groupBelowPrevious != GroupBelowPrevious.NONE) {
                                    if (desiredWidth == BlockInfo.UiInfo.Width.FULL) {
                                        placeFullWidth(params, blockView, height);
                                    } else if (holder.groupBelowPrevious == GroupBelowPrevious.LEFT) {
                                        placeLeft(params, blockView, height);
                                    } else {
                                        placeRight(params, blockView, height);
                                    }
                                    holder.groupBelowPrevious = GroupBelowPrevious.NONE;

                                } else if (holder.leftColumnHeight == holder.rightColumnHeight) {
                                    // Columns are level: any width other than FULL starts in the
                                    // left column.
                                    if (desiredWidth != BlockInfo.UiInfo.Width.FULL) {
                                        placeLeft(params, blockView, height);
                                    } else {
                                        placeFullWidth(params, blockView, height);
                                    }
                                } else if (holder.leftColumnHeight > holder.rightColumnHeight) {
                                    // Left is taller, so only a HALF block fills the right gap.
                                    // For example, with left 2 and right 1, a HALF block of height
                                    // 1 goes right and both become 2; any other width goes full
                                    // width.
                                    if (desiredWidth == BlockInfo.UiInfo.Width.HALF) {
                                        placeRight(params, blockView, height);
                                    } else {
                                        placeFullWidth(params, blockView, height);
                                    }

                                } else if (holder.leftColumnHeight < holder.rightColumnHeight) {
                                    // Mirror of the case above: the right column is taller, so a
                                    // HALF block fills the left gap.
                                    if (desiredWidth == BlockInfo.UiInfo.Width.HALF) {
                                        placeLeft(params, blockView, height);
                                    } else {
                                        placeFullWidth(params, blockView, height);
                                    }
                                }
                            } else {
                                placeFullWidth(params, blockView, height);
                            }

                            BlockInfo<?, ?> block = blockCreator.getBlockInfo();

                            // Edge-to-edge block types skip the rest of the placement step
                            if (block != null) {
                                // params is the object the view already holds. These types get
                                // zero margins (BANNER_IMAGE keeps its top and bottom margins),
                                // and break placement skips both setLayoutParams and the
                                // next-below request.
                                switch (block.getBlockType()) {
                                    case LIST_HEADER:
                                    case SEPARATOR:
                                    case TOGGLE:
                                        params.leftMargin = 0;
                                        params.rightMargin = 0;
                                        params.topMargin = 0;
                                        params.bottomMargin = 0;
                                        break placement;
                                    case BANNER_IMAGE:
                                        params.leftMargin = 0;
                                        params.rightMargin = 0;
                                        break placement;
                                    default:
                                        break;
                                }
                            }

                            blockView.setLayoutParams(params);

                            // placeFullWidth sets both column bottoms to its view, so a full-width
                            // block asking for a follower yields RIGHT. Only a left-column block
                            // yields LEFT.
                            if (uiInfo.isNextBlockBelowRequired()) {
                                if (blockView == holder.rightColumnBottom) {
                                    holder.groupBelowPrevious = GroupBelowPrevious.RIGHT;
                                } else {
                                    holder.groupBelowPrevious = GroupBelowPrevious.LEFT;
                                }
                            }
                        }
                    }

                    // addView throws if the child already has a parent, so a reused view is
                    // detached from its previous container first.
                    if (blockCreator.viewHolder.getBlockView().getParent() != null) {
                        ((ViewGroup) blockCreator.viewHolder.getBlockView().getParent()).removeView(blockCreator.viewHolder.getBlockView());
                    }

                    holder.blocksContainer.addView(blockCreator.viewHolder.getBlockView());

                    updatedCreators.add(blockCreator);
                } catch (Exception e) {

                    // The bad block is logged with its id and skipped; the loop goes on to the
                    // next block, and this creator is not kept.
                    AppLogger.report(e, "Malformed block's data found for: " + blockInfo.getId());
                }

                // This search runs once per block, and the last action with the create-post path
                // wins. When blocks is empty it never runs, and the post container keeps its
                // current visibility.
                NavigationBarAction postAction = null;
                for (final NavigationBarAction action : doc.getNavigationBarActions()) {
                    if ("feed-ui/create-post".equals(action.getPath())) {
                        postAction = action;
                    }
                }

                // The post bar shows only when the document offers a create-post action.
                holder.postContainer.setVisibility(postAction != null ? View.VISIBLE : View.GONE);

                if (postAction != null) {
                    final ContrastModeHelper ui = ContrastModeProvider.getContrastModeHelper();

                    final JsonNode navigationBar = themeHelper.getCurrentTheme().getDefault().path("navigation_bar");
                    // In a non-default contrast appearance, the contrast palette is used;
                    // otherwise the colour comes from the default theme's navigation_bar
                    // background_color, and white is the fallback in both cases.
                    final int background = ui.getAppearance() != ContrastModeHelper.Appearance.Default
                            ? ui.colorFor(ContrastModeColor.Background3, Color.WHITE)
                            : themeHelper.parseColor(navigationBar.path("background_color").asText(), Color.WHITE);
                    holder.postContainer.setBackgroundColor(background);

                    final int textPrimary = ui.getAppearance() != ContrastModeHelper.Appearance.Default
                            ? ui.colorFor(ContrastModeColor.Primary, Color.WHITE)
                            : themeHelper.parseColor(navigationBar.path("title").path("font_color").asText(), Color.WHITE);

                    // Android picks the first state set that matches, so an enabled button gets
                    // textPrimary and a disabled one (the negated attribute) gets light grey.
                    final ColorStateList color = new ColorStateList(
                            new int[][] {
                                    new int[] { android.R.attr.state_enabled },
                                    new int[] { -android.R.attr.state_enabled }
                            },
                            new int[] {
                                    textPrimary,
                                    Color.LTGRAY
                            }
                    );

                    holder.postButton.setTextColor(color);
                    holder.postButton.setText(postAction.getTitle());
                    // The listener holds this view; onViewDestroyed clears it.
                    holder.postButton.setOnClickListener(new app.NavigationActionClickListener(this, postAction));
                }
            }

            (getNavFragment() != null ? getNavFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).removeAll(updatedCreators);

            // After removeAll, the fragment's list holds only creators that were not reused. Those
            // are unregistered, then the list is cleared and refilled. For example, cached A, B
            // and C, with blocks reusing A and C and adding D, unregisters B and leaves A, C, D.
            List<BlockCreator<?, ?, ?>> blockCreators = getNavFragment() != null ? getNavFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList();
            for (BlockCreator<?, ?, ?> creator : blockCreators) {
                creator.unregisterFromChanges();
            }

            blockCreators = getNavFragment() != null ? getNavFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList();
            blockCreators.clear();

            (getNavFragment() != null ? getNavFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).addAll(updatedCreators);

            // Runs after the creator list is rebuilt, so it sees exactly this pass's creators.
            focusSingleHintEditText();
        }
    }

    /**
     * Linear search of the fragment's cached creators by isFromBlockInfo. It returns null when
     * nothing matches or when there is no fragment.
     */
    private BlockCreator<?, ?, ?> findCreator(BlockInfo<?, ?> updatedBlock) {
        for (BlockCreator<?, ?, ?> blockCreator : getNavFragment() != null ? getNavFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()) {
            if (blockCreator.isFromBlockInfo(updatedBlock)) {
                return blockCreator;
            }
        }

        return null;
    }

    /**
     * Focuses the field and opens the keyboard only when exactly one HintEditText creator exists;
     * with none or several, nothing is focused.
     */
    private void focusSingleHintEditText() {
        final IteratorHolder<BlockCreator<?, ?, ?>> allCreators = IteratorHolder.of(getNavFragment() != null ? getNavFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList());
        final BlockCreatorPredicate<BlockCreator<?, ?, ?>> isHintEditText = creator -> creator instanceof HintEditTextBlockCreator;
        final List<BlockCreator<?, ?, ?>> hintEditTextBlockCreators = new IteratorHolder<>(allCreators.params,
                new FilteringIterator<>(allCreators.iterator, isHintEditText)).toList();

        if (hintEditTextBlockCreators.size() == 1) {
            ((HintEditTextBlockCreator) hintEditTextBlockCreators.get(0)).focusEditTextAndShowSoftKeyboard();
        }
    }

    /**
     * The column ends at the centre anchor's left edge. The right margin is half the dimension
     * resource, so the inner margins of the two columns together equal one full margin. The height
     * counts multiplier units, not pixels.
     */
    private void placeLeft(RelativeLayout.LayoutParams params, ViewGroup blockView, int height) {
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.LEFT_OF, holder.postLayout.getId());
        params.rightMargin = ((int) blockView.getContext().getResources().getDimension(2131165289)
        ) / 2;
        alignBelowLeft(params);
        holder.leftColumnBottom = blockView;
        holder.leftColumnHeight += height;
    }

    /**
     * The first block in the left column pins to the top of the parent; later ones go below the
     * current left bottom.
     */
    private void alignBelowLeft(RelativeLayout.LayoutParams params) {
        if (holder.leftColumnBottom != null) {
            params.addRule(RelativeLayout.BELOW, holder.leftColumnBottom.getId());
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Mirror of placeLeft: the block starts at the anchor's right edge, with half a margin on its
     * left side.
     */
    private void placeRight(RelativeLayout.LayoutParams params, ViewGroup blockView, int height) {
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.RIGHT_OF, holder.postLayout.getId());
        params.leftMargin = ((int) blockView.getContext().getResources().getDimension(2131165289)
        ) / 2;
        alignBelowRight(params);
        holder.rightColumnBottom = blockView;
        holder.rightColumnHeight += height;
    }

    /**
     * Same as alignBelowLeft, using the right column's bottom view.
     */
    private void alignBelowRight(RelativeLayout.LayoutParams params) {
        if (holder.rightColumnBottom != null) {
            params.addRule(RelativeLayout.BELOW, holder.rightColumnBottom.getId());
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Goes below the taller column, or the left one on a tie, then sets both heights to the new
     * total and makes this view both columns' bottom. For example, with left 3 and right 1, a
     * height-2 block goes below the left bottom and both heights become 5.
     */
    private void placeFullWidth(RelativeLayout.LayoutParams params, ViewGroup blockView, int height) {
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.leftMargin = params.rightMargin = (int) blockView.getContext().getResources().getDimension(2131165289);
        if (holder.leftColumnHeight >= holder.rightColumnHeight) {
            alignBelowLeft(params);
            holder.leftColumnHeight += height;
            holder.rightColumnHeight = holder.leftColumnHeight;
        } else {
            alignBelowRight(params);
            holder.rightColumnHeight += height;
            holder.leftColumnHeight = holder.rightColumnHeight;
        }
        holder.leftColumnBottom = blockView;
        holder.rightColumnBottom = blockView;
    }

    @Override
    public final void applyTheme() {

        super.applyTheme();

        final JsonNode navTheme = ThemeHelper.getOrCreate().getCurrentTheme().getNav(doc);

        Themer.applyBackground("view", holder.blocksContainer, navTheme, ContrastModeColor.Background4);
        Themer.applyBackground("view", holder.scroller, navTheme, null);
    }

    @Override
    public final void reTheme() {

        final JsonNode navTheme = ThemeHelper.getOrCreate().getCurrentTheme().getNav(doc);

        final List<BlockCreator<?, ?, ?>> blockCreators = getNavFragment() != null ? getNavFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList();
        for (BlockCreator<?, ?, ?> blockCreator : blockCreators) {
            blockCreator.withNavThemeDirectives(navTheme).reThemeBlockView();
        }

        applyTheme();
    }

    /**
     * Clears only the views; the column state and the creator list are reset by renderBlocks
     * itself.
     */
    public final void reset() {

        holder.blocksContainer.removeAllViews();
        holder.scroller.clear();
    }

    @Override
    public final void onViewDestroyed() {

        super.onViewDestroyed();

        holder.postButton.setOnClickListener(null);
    }

    /**
     * Enables the view and returns null for its Unit result.
     */
    public static Unit enableView(View view) {
        view.setEnabled(true);
        return null;
    }

    @Override
    public final BaseFragmentView.ViewHolder getHolder() {

        return holder;
    }

    /**
     * Records which column the next block must continue directly below, or NONE.
     */
    public enum GroupBelowPrevious {
        NONE,
        LEFT,
        RIGHT,
    }

    /**
     * Same behaviour as enableView.
     */
    public static Unit enableTargetView(View view) {
        view.setEnabled(true);
        return null;
    }

    /**
     * Holds the screen's view references and the column-placement state that renderBlocks resets
     * and the place helpers update.
     */
    public final class BlocksViewHolder extends BaseFragmentView.ViewHolder {

        protected final BlocksScroller scroller;
        protected final RelativeLayout blocksContainer;
        protected final ViewGroup postContainer;
        protected final MaterialButton postButton;

        /**
         * Replaced with a freshly inflated anchor on every render.
         */
        View postLayout;

        GroupBelowPrevious groupBelowPrevious = GroupBelowPrevious.NONE;

        ViewGroup leftColumnBottom;
        ViewGroup rightColumnBottom;
        /**
         * Running sums of height multipliers, used only to compare the two columns.
         */
        int leftColumnHeight = 0;
        int rightColumnHeight = 0;

        public BlocksViewHolder(View viewRoot) {
            super(viewRoot);

            scroller = (BlocksScroller) viewRoot.findViewById(R.id.scroller);
            blocksContainer = (RelativeLayout) viewRoot.findViewById(R.id.blocks_container);

            postContainer = (ViewGroup) viewRoot.findViewById(R.id.post_container);
            postButton = (MaterialButton) viewRoot.findViewById(R.id.post_button);
        }
    }

    /**
     * Every RelativeLayout rule that the place helpers add, so renderBlocks can strip them from
     * reused views.
     */
    public enum HomePositionRules {
        ALIGN_PARENT_LEFT(RelativeLayout.ALIGN_PARENT_LEFT),
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT),
        LEFT_OF(RelativeLayout.LEFT_OF),
        RIGHT_OF(RelativeLayout.RIGHT_OF),
        ALIGN_PARENT_TOP(RelativeLayout.ALIGN_PARENT_TOP),
        BELOW(RelativeLayout.BELOW),
        ;

        final int ruleId;

        HomePositionRules(int id) {
            this.ruleId = id;
        }
    }
}
