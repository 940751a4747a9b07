/*
 * Wraps the segmentedcontrol_toolbar layout, whose root view is itself the SegmentedControl.
 * inflate hands the tree to bind, and bind stores that same object both as the root and as the
 * segmentedControl field, with no child lookup.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import o.SegmentedControl;

public final class SegmentedcontrolToolbarBinding {

    @NonNull
    private final SegmentedControl rootView;

    @NonNull
    public final SegmentedControl segmentedControl;

    private SegmentedcontrolToolbarBinding(@NonNull SegmentedControl rootView,
            @NonNull SegmentedControl segmentedControl) {
        this.rootView = rootView;
        this.segmentedControl = segmentedControl;
    }

    @NonNull
    public SegmentedControl getRoot() {
        return rootView;
    }

    @NonNull
    public static SegmentedcontrolToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SegmentedcontrolToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; addView below attaches the root only when
        // requested, and a non-null parent is needed then.
        View root = inflater.inflate(R.layout.segmentedcontrol_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SegmentedcontrolToolbarBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time; without this check a null root would pass
        // the cast and give a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        SegmentedControl segmentedControl = (SegmentedControl) rootView;

        return new SegmentedcontrolToolbarBinding((SegmentedControl) rootView, segmentedControl);
    }
}
