/*
 * Binds the block action layout: a RelativeLayout root with an IconView and a TextView label.
 * inflate creates the tree from R.layout.layout_block_actions and calls bind. bind finds both
 * children by id, icon first, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException that names the missing id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import ui.IconView;

public final class LayoutBlockActionsBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IconView ivActionIcon;

    @NonNull
    public final TextView tvActionLabel;

    private LayoutBlockActionsBinding(@NonNull RelativeLayout rootView,
            @NonNull IconView ivActionIcon, @NonNull TextView tvActionLabel) {
        this.rootView = rootView;
        this.ivActionIcon = ivActionIcon;
        this.tvActionLabel = tvActionLabel;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LayoutBlockActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBlockActionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. addView attaches the view when asked, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_block_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBlockActionsBinding bind(@NonNull View rootView) {
        int id;
        // If both views are missing, only ivActionIcon is reported, because its lookup runs first
        // and breaks out.
        missingId: {
            id = R.id.ivActionIcon;
            IconView ivActionIcon = (IconView) ViewBindings.findChildViewById(rootView, id);
            if (ivActionIcon == null) {
                break missingId;
            }
            id = R.id.tvActionLabel;
            TextView tvActionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActionLabel == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after both lookups succeed. A root of
            // another type passes the lookups and then throws ClassCastException here.
            return new LayoutBlockActionsBinding((RelativeLayout) rootView, ivActionIcon,
                    tvActionLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id is the one whose lookup failed, turned into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
