/*
 * Binds a layout whose root view is itself the horizontal line, so no child lookups are needed.
 * bind stores the same view as both rootView and horizontalLine. getRoot returns a plain View
 * because the root has no narrower type here.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

public final class HorizontalLineBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View horizontalLine;

    private HorizontalLineBinding(@NonNull View rootView, @NonNull View horizontalLine) {
        this.rootView = rootView;
        this.horizontalLine = horizontalLine;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HorizontalLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HorizontalLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.horizontal_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HorizontalLineBinding bind(@NonNull View rootView) {
        // This null check is the only way bind can fail. There is no missing-id path because
        // nothing is searched for by id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new HorizontalLineBinding(rootView, rootView);
    }
}
