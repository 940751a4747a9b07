/*
 * Binds the attachment layout, whose root is an AttachmentLayout holding an IconView, a
 * LinearLayout text container, and title and description TextViews. inflate creates the tree from
 * R.layout.layout_attachment and passes it to bind. bind finds the four children by id and exposes
 * the root a second time as wrappingLayout. A missing child ends bind with a NullPointerException
 * naming that child's id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import ui.IconView;
import ui.AttachmentLayout;

public final class LayoutAttachmentBinding {
    @NonNull
    private final AttachmentLayout rootView;

    @NonNull
    public final IconView ivIcon;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AttachmentLayout wrappingLayout;

    private LayoutAttachmentBinding(@NonNull AttachmentLayout rootView, @NonNull IconView ivIcon,
            @NonNull LinearLayout textContainer, @NonNull TextView tvDescription,
            @NonNull TextView tvTitle, @NonNull AttachmentLayout wrappingLayout) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.textContainer = textContainer;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.wrappingLayout = wrappingLayout;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public AttachmentLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. addView does the attaching, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAttachmentBinding bind(@NonNull View rootView) {
        int id;
        // The search order is ivIcon, textContainer, tvDescription, tvTitle. The first id whose
        // lookup returns null is the one reported.
        missingId: {
            id = R.id.ivIcon;
            // The view under ivIcon must be an IconView, or this cast throws ClassCastException
            // before the null check runs.
            IconView ivIcon = (IconView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.textContainer;
            LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // wrappingLayout is the root cast to AttachmentLayout, not a child lookup. It aliases
            // rootView, and a root of any other type throws ClassCastException here, after all
            // four children have been found.
            AttachmentLayout wrappingLayout = (AttachmentLayout) rootView;

            return new LayoutAttachmentBinding((AttachmentLayout) rootView, ivIcon, textContainer,
                    tvDescription, tvTitle, wrappingLayout);
        }
        // Reached only by a break. The message names the resource that the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
