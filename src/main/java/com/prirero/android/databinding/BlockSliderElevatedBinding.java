/*
 * Wraps the root of an inflated slider layout whose root is an ElevatedCardView; the layout
 * exposes no child views, so bind only checks and casts the root. Both inflate overloads end in
 * bind, and getRoot returns the same object as getRootView.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ElevatedCardView;

/**
 * View binding for the elevated slider block layout.
 */
public final class BlockSliderElevatedBinding {
    @NonNull
    private final ElevatedCardView rootView;
    
    @NonNull 
    public final View getRoot() {
        return this.getRootView();
    }
    
    private BlockSliderElevatedBinding(@NonNull final ElevatedCardView rootView) {
        this.rootView = rootView;
    }
    
    @NonNull 
    public final ElevatedCardView getRootView() {
        return this.rootView;
    }
    
    @NonNull 
    public static BlockSliderElevatedBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull 
    public static BlockSliderElevatedBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated against parent but not attached, so layout params come from parent; addView
        // runs only when attachToParent is true, which then needs a non-null parent.
        final View root = inflater.inflate(2131624001, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull 
    public static BlockSliderElevatedBinding bind(@NonNull final View rootView) {
        // Casting null succeeds in Java, so without this check a null root would produce a binding
        // whose root is null instead of failing here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BlockSliderElevatedBinding((ElevatedCardView)rootView);
    }
}
