/*
 * Wraps the view_player_controls_empty layout, whose ConstraintLayout root has no bound children,
 * so bind only checks the root for null and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewPlayerControlsEmptyBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private ViewPlayerControlsEmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPlayerControlsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPlayerControlsEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, just supplies layout params; addView attaches the root only when
        // requested and then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_player_controls_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPlayerControlsEmptyBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time; without this check a null would pass the
        // cast and leave getRoot returning null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws a ClassCastException.
        return new ViewPlayerControlsEmptyBinding((ConstraintLayout) rootView);
    }
}
