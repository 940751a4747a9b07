/*
 * Binds one inflated comment-block layout to typed references for its child views, so callers
 * reach them without repeated lookups. Either inflate overload builds the view hierarchy from a
 * fixed layout resource and hands the root to bind. bind finds each required child by id in a
 * fixed order and fails fast, naming the first one it cannot find. Callers may also call bind
 * directly on a root they inflated themselves, but that root must be a ConstraintLayout. All
 * references are final and set once in the private constructor, so a binding always describes
 * exactly the hierarchy it was built from.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import o.CenterGuideView;
import o.PhotoImageView;
import o.VideoPlayerView;

/**
 * Block layout for Feed comment block
 */
public final class BlockFeedCommentBinding {
    /**
     * Root of the bound hierarchy; bind also stores this same object in the public tvMainLayout
     * field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnExpand;

    @NonNull
    public final View footerBlockLineSeparator;

    @NonNull
    public final CenterGuideView gCenter;

    @NonNull
    public final ImageView ivContextualMenu;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final PhotoImageView ivProfile;

    @NonNull
    public final ImageView ivSupplementary;

    @NonNull
    public final LinearLayout llAttachments;

    @NonNull
    public final LinearLayout llFooterBlock;

    @NonNull
    public final LinearLayout llInnerBlocks;

    @NonNull
    public final LinearLayout llLeftActions;

    @NonNull
    public final LinearLayout llModeratorFooter;

    @NonNull
    public final LinearLayout llRightActions;

    @NonNull
    public final View moderatorBarBlockLineSeparator;

    @NonNull
    public final VideoPlayerView pvVideo;

    @NonNull
    public final ConstraintLayout rlImage;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvInfo;

    /**
     * Not looked up by id: bind casts the root view itself into this field, so it is always the
     * same instance that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout tvMainLayout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSupplementary;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no field is ever null in
     * a constructed binding.
     */
    private BlockFeedCommentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView btnExpand, @NonNull View footerBlockLineSeparator,
            @NonNull CenterGuideView gCenter, @NonNull ImageView ivContextualMenu,
            @NonNull ImageView ivImage, @NonNull PhotoImageView ivProfile,
            @NonNull ImageView ivSupplementary, @NonNull LinearLayout llAttachments,
            @NonNull LinearLayout llFooterBlock, @NonNull LinearLayout llInnerBlocks,
            @NonNull LinearLayout llLeftActions, @NonNull LinearLayout llModeratorFooter,
            @NonNull LinearLayout llRightActions, @NonNull View moderatorBarBlockLineSeparator,
            @NonNull VideoPlayerView pvVideo, @NonNull ConstraintLayout rlImage,
            @NonNull TextView tvComment, @NonNull TextView tvInfo,
            @NonNull ConstraintLayout tvMainLayout, @NonNull TextView tvName,
            @NonNull TextView tvSupplementary) {
        this.rootView = rootView;
        this.btnExpand = btnExpand;
        this.footerBlockLineSeparator = footerBlockLineSeparator;
        this.gCenter = gCenter;
        this.ivContextualMenu = ivContextualMenu;
        this.ivImage = ivImage;
        this.ivProfile = ivProfile;
        this.ivSupplementary = ivSupplementary;
        this.llAttachments = llAttachments;
        this.llFooterBlock = llFooterBlock;
        this.llInnerBlocks = llInnerBlocks;
        this.llLeftActions = llLeftActions;
        this.llModeratorFooter = llModeratorFooter;
        this.llRightActions = llRightActions;
        this.moderatorBarBlockLineSeparator = moderatorBarBlockLineSeparator;
        this.pvVideo = pvVideo;
        this.rlImage = rlImage;
        this.tvComment = tvComment;
        this.tvInfo = tvInfo;
        this.tvMainLayout = tvMainLayout;
        this.tvName = tvName;
        this.tvSupplementary = tvSupplementary;
    }

    /**
     * Returns the top-level view, which is what a caller adds to a container or sets as content.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static BlockFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * view.
     */
    @NonNull
    public static BlockFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false lets the inflater derive layout parameters
        // from the parent without adding the view. The add is then done explicitly below, so bind
        // always receives the layout's own root rather than the parent.
        View root = inflater.inflate(2131623980, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child fails here, before the caller ever gets a partial binding.
        return bind(root);
    }

    @NonNull
    public static BlockFeedCommentBinding bind(@NonNull View rootView) {
        // Holds the id currently being sought; after a break it still names the missing view,
        // which the error message needs.
        int id;
        // Each break out of this labelled block skips the return and falls through to the
        // exception, instead of a chain of nested ifs. Example: if btnExpand,
        // footerBlockLineSeparator, gCenter and ivContextualMenu are found but ivImage is not, id
        // is left at R.id.ivImage and the thrown message names that view; the later views are
        // never searched.
        missingId: {
            // Each id must be assigned before its lookup; otherwise a failure would report the
            // previous view, which was found.
            id = R.id.btnExpand;
            TextView btnExpand = ViewBindings.findChildViewById(rootView, id);
            if (btnExpand == null) {
                break missingId;
            }

            id = R.id.footerBlockLineSeparator;
            View footerBlockLineSeparator = ViewBindings.findChildViewById(rootView, id);
            if (footerBlockLineSeparator == null) {
                break missingId;
            }

            id = R.id.gCenter;
            CenterGuideView gCenter = ViewBindings.findChildViewById(rootView, id);
            if (gCenter == null) {
                break missingId;
            }

            id = R.id.ivContextualMenu;
            ImageView ivContextualMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivContextualMenu == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivProfile;
            PhotoImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.ivSupplementary;
            ImageView ivSupplementary = ViewBindings.findChildViewById(rootView, id);
            if (ivSupplementary == null) {
                break missingId;
            }

            id = R.id.llAttachments;
            LinearLayout llAttachments = ViewBindings.findChildViewById(rootView, id);
            if (llAttachments == null) {
                break missingId;
            }

            id = R.id.llFooterBlock;
            LinearLayout llFooterBlock = ViewBindings.findChildViewById(rootView, id);
            if (llFooterBlock == null) {
                break missingId;
            }

            id = R.id.llInnerBlocks;
            LinearLayout llInnerBlocks = ViewBindings.findChildViewById(rootView, id);
            if (llInnerBlocks == null) {
                break missingId;
            }

            id = R.id.llLeftActions;
            LinearLayout llLeftActions = ViewBindings.findChildViewById(rootView, id);
            if (llLeftActions == null) {
                break missingId;
            }

            id = R.id.llModeratorFooter;
            LinearLayout llModeratorFooter = ViewBindings.findChildViewById(rootView, id);
            if (llModeratorFooter == null) {
                break missingId;
            }

            id = R.id.llRightActions;
            LinearLayout llRightActions = ViewBindings.findChildViewById(rootView, id);
            if (llRightActions == null) {
                break missingId;
            }

            id = R.id.moderatorBarBlockLineSeparator;
            View moderatorBarBlockLineSeparator = ViewBindings.findChildViewById(rootView, id);
            if (moderatorBarBlockLineSeparator == null) {
                break missingId;
            }

            id = R.id.pvVideo;
            VideoPlayerView pvVideo = ViewBindings.findChildViewById(rootView, id);
            if (pvVideo == null) {
                break missingId;
            }

            id = R.id.rlImage;
            ConstraintLayout rlImage = ViewBindings.findChildViewById(rootView, id);
            if (rlImage == null) {
                break missingId;
            }

            id = R.id.tvComment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // The root itself serves as this reference, so no lookup or null check is needed. A
            // root that is not a ConstraintLayout fails here with a ClassCastException instead of
            // the missing-view error.
            ConstraintLayout tvMainLayout = (ConstraintLayout) rootView;

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSupplementary;
            TextView tvSupplementary = ViewBindings.findChildViewById(rootView, id);
            if (tvSupplementary == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. The root cast repeats the one above,
            // so both root references are one object.
            return new BlockFeedCommentBinding((ConstraintLayout) rootView, btnExpand,
                    footerBlockLineSeparator, gCenter, ivContextualMenu, ivImage, ivProfile,
                    ivSupplementary, llAttachments, llFooterBlock, llInnerBlocks, llLeftActions,
                    llModeratorFooter, llRightActions, moderatorBarBlockLineSeparator, pvVideo,
                    rlImage, tvComment, tvInfo, tvMainLayout, tvName, tvSupplementary);
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException, so that is the type a caller must catch
        // to handle a layout lacking a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
