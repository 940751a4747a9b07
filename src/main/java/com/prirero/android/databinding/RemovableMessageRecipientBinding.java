/*
 * Binds a LinearLayout row that holds a delete ImageButton and a recipient-name TextView. The
 * inflate overloads build the view tree and pass its root to bind. bind checks the delete button
 * first and the name second. The first one absent is named in the thrown NullPointerException;
 * otherwise both are stored with the root in final fields.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infiniti.meetings.R;


public final class RemovableMessageRecipientBinding {
    private final LinearLayout rootView;

    /**
     * Must be an ImageButton; a plain ImageView under this ID would fail the cast in bind.
     */
    public final ImageButton deleteButton;

    public final TextView recipientName;

    public final View getRoot() {
        return getRootView();
    }

    private RemovableMessageRecipientBinding(LinearLayout rootView, ImageButton deleteButton,
            TextView recipientName) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.recipientName = recipientName;
    }

    public final LinearLayout getRootView() {
        return this.rootView;
    }

    public static RemovableMessageRecipientBinding inflate(LayoutInflater inflater) {
        return RemovableMessageRecipientBinding.inflate(inflater, null, false);
    }

    public static RemovableMessageRecipientBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation so the returned view is the row root itself;
        // parent.addView below requires a non-null parent.
        View root = inflater.inflate(2131624349, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RemovableMessageRecipientBinding bind(View rootView) {
        // ID of the first required view that could not be found.
        int missingId = R.id.delete_button;
        ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.delete_button);
        if (deleteButton != null) {
            TextView recipientName = (TextView) ViewBindings.findChildViewById(rootView, R.id.recipient_name);
            if (recipientName != null) {
                return new RemovableMessageRecipientBinding((LinearLayout) rootView, deleteButton, recipientName);
            }
            // Reached only when the delete button exists and the name does not; if both are
            // absent, missingId keeps its initial value, delete_button.
            missingId = R.id.recipient_name;
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
