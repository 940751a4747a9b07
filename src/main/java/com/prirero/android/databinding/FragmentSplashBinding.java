/*
 * Wraps a view tree whose root is a FrameLayout and exposes no child views; both inflate overloads
 * end in bind, which only checks for null and casts the root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FragmentSplashBinding {
    private final FrameLayout rootView;

    public FrameLayout getRoot() {
        return this.rootView;
    }

    private FragmentSplashBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done by addView rather than by the inflater, so attachToParent true needs a
     * non-null parent.
     */
    public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624141, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSplashBinding bind(View rootView) {
        // A null root raises NullPointerException with the message rootView, while a non-null root
        // that is not a FrameLayout fails the cast with ClassCastException.
        if (rootView != null) {
            return new FragmentSplashBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
