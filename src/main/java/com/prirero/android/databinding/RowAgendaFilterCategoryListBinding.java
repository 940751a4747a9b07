/*
 * Binds a LinearLayout root that holds a nested LinearLayout named options. With a single required
 * child, bind looks it up once and throws a NullPointerException naming the options ID if it is
 * absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.infiniti.meetings.R;


public final class RowAgendaFilterCategoryListBinding {
    private final LinearLayout rootView;

    /**
     * This is a separate LinearLayout below the root, not the root itself; the lookup in bind
     * never matches the root.
     */
    public final LinearLayout options;

    public final View getRoot() {
        return getRootView();
    }

    private RowAgendaFilterCategoryListBinding(LinearLayout rootView, LinearLayout options) {
        this.rootView = rootView;
        this.options = options;
    }

    public final LinearLayout getRootView() {
        return this.rootView;
    }

    public static RowAgendaFilterCategoryListBinding inflate(LayoutInflater inflater) {
        return RowAgendaFilterCategoryListBinding.inflate(inflater, null, false);
    }

    public static RowAgendaFilterCategoryListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the list root; parent.addView below needs a
        // non-null parent when attaching.
        View root = inflater.inflate(2131624355, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowAgendaFilterCategoryListBinding bind(View rootView) {
        // A view with this ID that is not a LinearLayout fails this cast with ClassCastException
        // rather than the missing-view error.
        LinearLayout options = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.options);
        if (options == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.options);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root cast comes only after options is found, so a wrong root type shows up as
        // ClassCastException here.
        return new RowAgendaFilterCategoryListBinding((LinearLayout) rootView, options);
    }
}
