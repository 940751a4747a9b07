/*
 * Binds a FrameLayout-rooted view tree to typed references for a RecyclerView, a ProgressBar and a
 * RefreshLayout. Both inflate overloads end in bind, which finds the three children by ID in that
 * order. It creates the holder only when all three are present; otherwise it throws, naming the
 * first ID it could not find.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.infiniti.meetings.R;

import o.RefreshLayout;

public final class FragmentSpotmanMenuBinding {
    public final RecyclerView content;
    public final ProgressBar progressBar;
    public final RefreshLayout refreshLayout;
    private final FrameLayout rootView;

    public FrameLayout getRoot() {
        return this.rootView;
    }

    private FragmentSpotmanMenuBinding(FrameLayout rootView, RecyclerView content, ProgressBar progressBar, RefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.content = content;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
    }

    public static FragmentSpotmanMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only provides layout parameters during inflation; if attachToParent is true, it
     * must be non-null, because addView is called on it.
     */
    public static FragmentSpotmanMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624142, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id variable tracks the lookup in progress. For example, if content and progressBar
     * resolve but refreshLayout is null, the throw reports R.id.refreshLayout.
     */
    public static FragmentSpotmanMenuBinding bind(View rootView) {
        String missingId;
        int id = R.id.content;
        RecyclerView content = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.content);
        if (content != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar != null) {
                id = R.id.refreshLayout;
                RefreshLayout refreshLayout = (RefreshLayout) ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
                if (refreshLayout != null) {
                    // The root is cast to FrameLayout only here, after every child lookup has
                    // succeeded.
                    return new FragmentSpotmanMenuBinding((FrameLayout) rootView, content, progressBar, refreshLayout);
                }
            }
        }
        // getResourceName can itself throw Resources.NotFoundException if the ID has no resource
        // entry.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
