/*
 * Binds a ConstraintLayout row that holds three TextViews (event name, info, info2) and a trash
 * ImageView. bind checks them in that order and stops at the first one absent, recording its ID so
 * the thrown message can name it. When all four are present it returns an immutable holder of the
 * root and children.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowAccountEventBinding {
    private final ConstraintLayout rootView;

    public final TextView eventName;

    public final TextView info;

    public final TextView info2;

    public final ImageView trash;

    public final View getRoot() {
        return getRootView();
    }

    private RowAccountEventBinding(ConstraintLayout rootView, TextView eventName, TextView info,
            TextView info2, ImageView trash) {
        this.rootView = rootView;
        this.eventName = eventName;
        this.info = info;
        this.info2 = info2;
        this.trash = trash;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static RowAccountEventBinding inflate(LayoutInflater inflater) {
        return RowAccountEventBinding.inflate(inflater, null, false);
    }

    public static RowAccountEventBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Returns the row root because attachToRoot is false; attachment to a non-null parent is
        // done explicitly when asked for.
        View root = inflater.inflate(2131624352, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowAccountEventBinding bind(View rootView) {
        // ID of the first required view that could not be found.
        int missingId = R.id.event_name;
        TextView eventName = (TextView) ViewBindings.findChildViewById(rootView, R.id.event_name);
        if (eventName != null) {
            // The info ID comes from a different package's R class than the other three IDs, so
            // the view in the layout must carry that same ID value for this lookup to succeed.
            TextView info = (TextView) ViewBindings.findChildViewById(rootView, com.datadog.android.R.id.info);
            if (info != null) {
                TextView info2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.info2);
                if (info2 != null) {
                    ImageView trash = (ImageView) ViewBindings.findChildViewById(rootView, R.id.trash);
                    if (trash != null) {
                        // Every one of the four children was found by this point; the root must
                        // still be a ConstraintLayout.
                        return new RowAccountEventBinding((ConstraintLayout) rootView, eventName, info,
                                info2, trash);
                    }
                    missingId = R.id.trash;
                } else {
                    missingId = R.id.info2;
                }
            } else {
                // For example, with event_name found and info absent, info2 and trash are never
                // searched, and the message names the info ID from that other R class.
                missingId = com.datadog.android.R.id.info;
            }
        }
        // Converting the ID to its resource name here makes the exception text readable, for
        // example ending in id/trash when only trash is missing.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
