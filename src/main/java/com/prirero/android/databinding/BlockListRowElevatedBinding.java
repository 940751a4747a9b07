/*
 * Wraps the root of an inflated layout whose root is an ElevatedCardView; this layout exposes no
 * child views, so bind only checks and casts the root. Both inflate overloads end in bind, and
 * getRoot returns the same object as getRootView.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ElevatedCardView;

/**
 * View binding for the elevated block list row layout.
 */
public final class BlockListRowElevatedBinding {
    @NonNull
    private final ElevatedCardView rootView;
    
    @NonNull 
    public final View getRoot() {
        return this.getRootView();
    }
    
    private BlockListRowElevatedBinding(@NonNull final ElevatedCardView rootView) {
        this.rootView = rootView;
    }
    
    @NonNull 
    public final ElevatedCardView getRootView() {
        return this.rootView;
    }
    
    @NonNull 
    public static BlockListRowElevatedBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull 
    public static BlockListRowElevatedBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated against parent but not attached, so layout params come from parent; addView
        // runs only when attachToParent is true, which then needs a non-null parent.
        final View root = inflater.inflate(2131623993, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull 
    public static BlockListRowElevatedBinding bind(@NonNull final View rootView) {
        // Casting null succeeds in Java, so without this check a null root would yield a binding
        // whose root is null instead of failing here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BlockListRowElevatedBinding((ElevatedCardView)rootView);
    }
}
