/*
 * Wraps the root FrameLayout of R.layout.watermark. inflate builds the view and bind wraps a view
 * that already exists, so both paths end in the same private constructor.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.infiniti.meetings.R;

/**
 * Binding for the watermark layout that the activity includes; it has no required children.
 */
public final class WatermarkBinding {
    private final FrameLayout rootView;

    private WatermarkBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static WatermarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root by hand. This way parent still
        // supplies the layout params while the caller decides about attaching. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.watermark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WatermarkBinding bind(View rootView) {
        if (rootView != null) {
            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new WatermarkBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
