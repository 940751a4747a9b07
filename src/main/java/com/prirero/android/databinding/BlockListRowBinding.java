/*
 * Wraps an inflated row layout whose root is a RelativeLayout and keeps direct references to its
 * image, two text views and a side tag view, so callers avoid repeated lookups. Both inflate
 * overloads create the view tree and pass its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind resolves every child by id once and either returns a binding with all
 * fields set or throws, so a constructed binding never holds a null view. The fields are final and
 * set only in the private constructor.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import o.PhotoImageView;

/**
 * View binding for the block list row layout.
 */
public final class BlockListRowBinding {
    /**
     * Root of the layout; getRoot and getRootView both return this same object.
     */
    @NonNull
    private final RelativeLayout rootView;
    
    @NonNull
    public final PhotoImageView blockRightImage;
    
    @NonNull
    public final TextView blockSubtitle;
    
    @NonNull
    public final TextView blockTitle;
    
    @NonNull
    public final View colouredSideTag;
    
    /**
     * Returns the root typed as View by delegating to getRootView, so both accessors give the same
     * instance.
     */
    @NonNull 
    public final View getRoot() {
        return this.getRootView();
    }
    
    private BlockListRowBinding(@NonNull final RelativeLayout rootView,
            @NonNull final PhotoImageView blockRightImage, @NonNull final TextView blockSubtitle,
            @NonNull final TextView blockTitle, @NonNull final View colouredSideTag) {
        this.rootView = rootView;
        this.blockRightImage = blockRightImage;
        this.blockSubtitle = blockSubtitle;
        this.blockTitle = blockTitle;
        this.colouredSideTag = colouredSideTag;
    }
    
    @NonNull 
    public final RelativeLayout getRootView() {
        return this.rootView;
    }
    
    /**
     * Convenience overload with no parent and no attaching, so the root gets no layout params from
     * a parent.
     */
    @NonNull 
    public static BlockListRowBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull 
    public static BlockListRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view; adding happens next only when asked, so parent must be
        // non-null when attachToParent is true.
        final View root = inflater.inflate(2131623992, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull 
    public static BlockListRowBinding bind(@NonNull final View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            PhotoImageView blockRightImage = (PhotoImageView) ViewBindings.findChildViewById(rootView, R.id.block_right_image);
            if (blockRightImage == null) {
                id = R.id.block_right_image;
                break missingId;
            }
            TextView blockSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.block_subtitle);
            if (blockSubtitle == null) {
                id = R.id.block_subtitle;
                break missingId;
            }
            TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.block_title);
            if (blockTitle == null) {
                id = R.id.block_title;
                break missingId;
            }
            View colouredSideTag = ViewBindings.findChildViewById(rootView, R.id.coloured_side_tag);
            if (colouredSideTag == null) {
                id = R.id.coloured_side_tag;
                break missingId;
            }
            // The root is cast only after all four children were found; a root of any other type
            // fails here with a ClassCastException.
            return new BlockListRowBinding((RelativeLayout)rootView, blockRightImage, blockSubtitle, blockTitle, colouredSideTag);
        }
        // Reached only through a break, with id holding the first missing child; for example, if
        // block_right_image is found but block_subtitle is not, the message names block_subtitle
        // and the later children are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
