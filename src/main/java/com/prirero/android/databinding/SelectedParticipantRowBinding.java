/*
 * Binds selected_participant_row. inflate builds the tree, and bind looks up the two required
 * children in order, failing with an exception that names the first one absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.datadog.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for selected_participant_row, whose root is a ConstraintLayout holding an icon and a
 * text view.
 */
public final class SelectedParticipantRowBinding {

    /**
     * The inflated root, exposed through getRoot; both child fields live inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    private SelectedParticipantRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView icon, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectedParticipantRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectedParticipantRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id comes from the app's own R class, while the child ids used in bind come
        // from the R class imported at the top.
        View root = inflater.inflate(com.infiniti.meetings.R.layout.selected_participant_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectedParticipantRowBinding bind(@NonNull View rootView) {
        int id;
        // The id variable is set before each search, so a break leaves it on the missing view:
        // with icon found but text absent, the message names text.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; any other root type throws a
            // ClassCastException.
            return new SelectedParticipantRowBinding((ConstraintLayout) rootView, icon, text);
        }
        // Reached only through a break; the name lookup resolves the failing id against the root's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
