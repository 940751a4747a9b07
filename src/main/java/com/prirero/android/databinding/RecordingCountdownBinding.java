/*
 * Wraps a LinearLayout root that holds a single countdown TextView. Because there is only one
 * required child, bind skips the missing-ID tracking used by multi-child bindings and throws
 * directly when that view is absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infiniti.meetings.R;


public final class RecordingCountdownBinding {
    private final LinearLayout rootView;

    public final TextView tvCountdown;

    public final View getRoot() {
        return getRootView();
    }

    private RecordingCountdownBinding(LinearLayout rootView, TextView tvCountdown) {
        this.rootView = rootView;
        this.tvCountdown = tvCountdown;
    }

    public final LinearLayout getRootView() {
        return this.rootView;
    }

    public static RecordingCountdownBinding inflate(LayoutInflater inflater) {
        return RecordingCountdownBinding.inflate(inflater, null, false);
    }

    public static RecordingCountdownBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the layout root is returned; a parent is needed only when
        // attachToParent is true.
        View root = inflater.inflate(2131624348, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecordingCountdownBinding bind(View rootView) {
        // Only descendants of the root are searched; if rootView is not a ViewGroup nothing is
        // found and the exception below is thrown.
        TextView tvCountdown = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCountdown);
        if (tvCountdown == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.tvCountdown);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast follows the child check, so a wrong root type gives ClassCastException instead
        // of the missing-view message.
        return new RecordingCountdownBinding((LinearLayout) rootView, tvCountdown);
    }
}
