/*
 * Wraps an inflated comment-block layout whose root is an ElevatedRootLayout and exposes only that
 * root; no child views are looked up. It uses the same inflate-then-bind path as the other
 * bindings, but bind only checks the root for null and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import o.ElevatedRootLayout;

/**
 * Block layout for Feed comment block
 */
public final class BlockFeedCommentElevatedBinding {
    @NonNull
    private final ElevatedRootLayout rootView;

    private BlockFeedCommentElevatedBinding(@NonNull ElevatedRootLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public final ElevatedRootLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockFeedCommentElevatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockFeedCommentElevatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131623981, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockFeedCommentElevatedBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at runtime, so a null root is rejected here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails this cast with a ClassCastException.
        return new BlockFeedCommentElevatedBinding((ElevatedRootLayout) rootView);
    }
}
