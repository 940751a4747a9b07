/*
 * Binds a LinearLayout whose three children carry platform android.R IDs (summary, title,
 * widget_frame) instead of app-defined IDs. inflate builds the tree and hands its root to bind.
 * bind looks up summary, then title, then widget frame, and throws naming the first one absent.
 * Otherwise it returns a holder keeping all three views.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


public final class PreferenceMultilineBinding {
    private final LinearLayout rootView;

    public final TextView summary;

    public final TextView title;

    public final LinearLayout widgetFrame;

    public final View getRoot() {
        return getRootView();
    }

    private PreferenceMultilineBinding(LinearLayout rootView, TextView summary, TextView title,
            LinearLayout widgetFrame) {
        this.rootView = rootView;
        this.summary = summary;
        this.title = title;
        this.widgetFrame = widgetFrame;
    }

    public final LinearLayout getRootView() {
        return this.rootView;
    }

    public static PreferenceMultilineBinding inflate(LayoutInflater inflater) {
        return PreferenceMultilineBinding.inflate(inflater, null, false);
    }

    public static PreferenceMultilineBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // As in the other inflate methods, false here keeps the returned view as the layout root;
        // a non-null parent is required only when attaching.
        View root = inflater.inflate(2131624241, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PreferenceMultilineBinding bind(View rootView) {
        // ID of the first required view that could not be found.
        int missingId = android.R.id.summary;
        TextView summary = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.summary);
        if (summary != null) {
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.title);
            if (title != null) {
                // The widget frame must itself be a LinearLayout; another view type under that ID
                // raises ClassCastException rather than the missing-view error.
                LinearLayout widgetFrame = (LinearLayout) ViewBindings.findChildViewById(rootView,
                        android.R.id.widget_frame);
                if (widgetFrame != null) {
                    // The root and widgetFrame are distinct LinearLayouts; the root cast runs
                    // last, so a wrong root type only shows up after all children are found.
                    return new PreferenceMultilineBinding((LinearLayout) rootView, summary, title, widgetFrame);
                }
                // For example, with summary and title present and the frame absent, missingId
                // becomes widget_frame, and because it is a platform ID the name in the message
                // has the form android:id/widget_frame.
                missingId = android.R.id.widget_frame;
            } else {
                missingId = android.R.id.title;
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
