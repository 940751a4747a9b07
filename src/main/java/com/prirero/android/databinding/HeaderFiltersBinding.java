/*
 * Binds the header filter layout, which has a LinearLayout root, an inner LinearLayout, and a
 * HorizontalScrollView. bind looks up the two children by id in a fixed order. It reuses the root
 * as headerFiltersContainer, so that field and getRootLayout return the same object. Both inflate
 * overloads inflate R.layout.header_filters and delegate to bind.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;


public final class HeaderFiltersBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout headerFilterLayout;

    @NonNull
    public final HorizontalScrollView headerFilterScrollView;

    @NonNull
    public final LinearLayout headerFiltersContainer;

    private HeaderFiltersBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout headerFilterLayout,
            @NonNull HorizontalScrollView headerFilterScrollView,
            @NonNull LinearLayout headerFiltersContainer) {
        this.rootView = rootView;
        this.headerFilterLayout = headerFilterLayout;
        this.headerFilterScrollView = headerFilterScrollView;
        this.headerFiltersContainer = headerFiltersContainer;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static HeaderFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only to build layout params. Attachment happens
        // separately through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.header_filters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderFiltersBinding bind(@NonNull View rootView) {
        int id;
        // header_filter_layout is searched first, then header_filter_scroll_view. The first one
        // missing stops the search and is the one named in the exception.
        missingId: {
            id = R.id.header_filter_layout;
            LinearLayout headerFilterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerFilterLayout == null) {
                break missingId;
            }
            id = R.id.header_filter_scroll_view;
            HorizontalScrollView headerFilterScrollView =
                    (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (headerFilterScrollView == null) {
                break missingId;
            }
            // headerFiltersContainer is not a child lookup. It is the root cast to LinearLayout,
            // so it aliases rootView, and a root of any other type throws ClassCastException here.
            LinearLayout headerFiltersContainer = (LinearLayout) rootView;

            return new HeaderFiltersBinding((LinearLayout) rootView, headerFilterLayout,
                    headerFilterScrollView, headerFiltersContainer);
        }
        // id still holds whichever of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
