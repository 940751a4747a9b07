/*
 * Binds an inflated inline comment layout to typed references for its nine child views. inflate
 * builds the hierarchy from a fixed layout resource and passes the root to bind. bind searches for
 * each child by id in declaration order and throws with the first missing view's resource name.
 * Only when all are present does the private constructor store them. The root must be a
 * ConstraintLayout and is reachable only through getRoot.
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
import o.PhotoImageView;

public final class BlockFeedInlineBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCommentImage;

    @NonNull
    public final PhotoImageView ivProfile;

    @NonNull
    public final LinearLayout llActions;

    @NonNull
    public final LinearLayout llInnerBlocks;

    @NonNull
    public final ImageView playFullScreenVideo;

    @NonNull
    public final ConstraintLayout rlImage;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    /**
     * Called only from bind after all nine lookups succeed, so every field is non-null.
     */
    private BlockFeedInlineBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCommentImage, @NonNull PhotoImageView ivProfile,
            @NonNull LinearLayout llActions, @NonNull LinearLayout llInnerBlocks,
            @NonNull ImageView playFullScreenVideo, @NonNull ConstraintLayout rlImage,
            @NonNull TextView tvComment, @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivCommentImage = ivCommentImage;
        this.ivProfile = ivProfile;
        this.llActions = llActions;
        this.llInnerBlocks = llInnerBlocks;
        this.playFullScreenVideo = playFullScreenVideo;
        this.rlImage = rlImage;
        this.tvComment = tvComment;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockFeedInlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since attaching dereferences it.
     */
    @NonNull
    public static BlockFeedInlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout parameters while attachment is left to the explicit
        // addView, so bind always gets this layout's root rather than the parent.
        View root = inflater.inflate(2131623982, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockFeedInlineBinding bind(@NonNull View rootView) {
        // Tracks the id being sought so that, after a break, it names the missing view.
        int id;
        // Any break skips the return and reaches the exception below. For example, if
        // ivCommentImage and ivProfile are found but llActions is absent, id stays R.id.llActions
        // and the message names it; the remaining six views are not searched.
        missingId: {
            id = R.id.ivCommentImage;
            ImageView ivCommentImage = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentImage == null) {
                break missingId;
            }

            id = R.id.ivProfile;
            PhotoImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.llActions;
            LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
            if (llActions == null) {
                break missingId;
            }

            id = R.id.llInnerBlocks;
            LinearLayout llInnerBlocks = ViewBindings.findChildViewById(rootView, id);
            if (llInnerBlocks == null) {
                break missingId;
            }

            id = R.id.playFullScreenVideo;
            ImageView playFullScreenVideo = ViewBindings.findChildViewById(rootView, id);
            if (playFullScreenVideo == null) {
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

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. A root that is not a ConstraintLayout
            // fails this cast with a ClassCastException rather than the missing-view error.
            return new BlockFeedInlineBinding((ConstraintLayout) rootView, ivCommentImage,
                    ivProfile, llActions, llInnerBlocks, playFullScreenVideo, rlImage, tvComment,
                    tvName, tvTime);
        }
        // The numeric id is turned into its resource name so the message identifies the missing
        // view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
