/*
 * Binds a separator layout: a LinearLayout root holding one view named vSeparator. inflate creates
 * the tree and calls bind, which returns a binding when the separator is found and throws naming
 * its id when it is not.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;


/**
 * View binding for the block separator layout.
 */
public final class BlockSeparatorBinding {
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * Typed as plain View, so no cast is applied to the lookup result.
     */
    @NonNull
    public final View vSeparator;
    
    @NonNull 
    public final View getRoot() {
        return this.getRootView();
    }
    
    private BlockSeparatorBinding(@NonNull final LinearLayout rootView,
            @NonNull final View vSeparator) {
        this.rootView = rootView;
        this.vSeparator = vSeparator;
    }
    
    @NonNull 
    public final LinearLayout getRootView() {
        return this.rootView;
    }
    
    @NonNull 
    public static BlockSeparatorBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull 
    public static BlockSeparatorBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated with parent but not attached, so layout params come from parent; addView runs
        // only when attachToParent is true, which then needs a non-null parent.
        final View root = inflater.inflate(2131623998, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull 
    public static BlockSeparatorBinding bind(@NonNull final View rootView) {
        // A missing separator view is reported by its resource name.
        int id;
        missingId: {
            View vSeparator = ViewBindings.findChildViewById(rootView, R.id.vSeparator);
            // With a single child, the success return sits inside the block and control falls
            // through to the error path only when the lookup returned null.
            if (vSeparator != null) {
                return new BlockSeparatorBinding((LinearLayout) rootView, vSeparator);
            }
            id = R.id.vSeparator;
        }
        // id can only be vSeparator here, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
