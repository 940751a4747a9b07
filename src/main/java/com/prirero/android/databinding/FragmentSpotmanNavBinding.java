/*
 * Binds a ScrollView-rooted view tree and exposes one LinearLayout child, plus the root itself
 * under the name scroller. Both inflate overloads reach bind, which needs only the content child
 * to be found.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.infiniti.meetings.R;


public final class FragmentSpotmanNavBinding {
    public final LinearLayout content;
    private final ScrollView rootView;
    /**
     * This is the same ScrollView object as rootView, because bind assigns both from the one root.
     */
    public final ScrollView scroller;

    public ScrollView getRoot() {
        return this.rootView;
    }

    private FragmentSpotmanNavBinding(ScrollView rootView, LinearLayout content, ScrollView scroller) {
        this.rootView = rootView;
        this.content = content;
        this.scroller = scroller;
    }

    public static FragmentSpotmanNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSpotmanNavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624143, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single required child there is no id variable, and the error message names
     * R.id.content.
     */
    public static FragmentSpotmanNavBinding bind(View rootView) {
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content);
        if (content != null) {
            // The root is cast directly rather than looked up, so a root that is not a ScrollView
            // throws ClassCastException.
            ScrollView scroller = (ScrollView) rootView;
            return new FragmentSpotmanNavBinding((ScrollView) rootView, content, scroller);
        }
        String missingId = rootView.getResources().getResourceName(R.id.content);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
