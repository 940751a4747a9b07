/*
 * Binds a selectable item layout with a LinearLayout root holding a PhotoImageView and a text
 * view. The inflate overloads create the tree and call bind. bind resolves the image first and the
 * text second, returning a binding only when both exist and otherwise throwing with the name of
 * the first missing id. Once built, a binding keeps the same three views for its lifetime.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import o.PhotoImageView;

/**
 * View binding for the selectable block item layout.
 */
public final class BlockSelectableItemBinding {
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * The lookup result is cast to PhotoImageView, so a view of another class under this id fails
     * in bind with a ClassCastException.
     */
    @NonNull
    public final PhotoImageView selectableBlockImageView;
    
    @NonNull
    public final TextView selectableBlockTextView;
    
    @NonNull 
    public final View getRoot() {
        return this.getRootView();
    }
    
    private BlockSelectableItemBinding(@NonNull final LinearLayout rootView,
            @NonNull final PhotoImageView selectableBlockImageView,
            @NonNull final TextView selectableBlockTextView) {
        this.rootView = rootView;
        this.selectableBlockImageView = selectableBlockImageView;
        this.selectableBlockTextView = selectableBlockTextView;
    }
    
    @NonNull 
    public final LinearLayout getRootView() {
        return this.rootView;
    }
    
    @NonNull 
    public static BlockSelectableItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, so the root gets no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }
    
    @NonNull 
    public static BlockSelectableItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated with parent but not attached, so layout params come from parent; addView runs
        // only when attachToParent is true, which then needs a non-null parent.
        final View root = inflater.inflate(2131623997, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull 
    public static BlockSelectableItemBinding bind(@NonNull final View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            PhotoImageView selectableBlockImageView = (PhotoImageView) ViewBindings.findChildViewById(rootView, R.id.selectableBlockImageView);
            if (selectableBlockImageView == null) {
                id = R.id.selectableBlockImageView;
                break missingId;
            }
            TextView selectableBlockTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.selectableBlockTextView);
            if (selectableBlockTextView == null) {
                id = R.id.selectableBlockTextView;
                break missingId;
            }
            // The root is cast to LinearLayout only after both children were found.
            return new BlockSelectableItemBinding((LinearLayout) rootView, selectableBlockImageView, selectableBlockTextView);
        }
        // For example, a root whose image is present but whose text view is absent ends here with
        // id set to selectableBlockTextView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
