/*
 * Binds slider content that is inflated straight into an existing parent instead of into a root of
 * its own, exposing a page indicator and a PagerContainer found among the parent's descendants.
 * inflate adds the content to parent and then binds on parent itself, so getRoot returns that
 * parent. Unlike the other bindings, there is no parent-free inflate overload and no getRootView,
 * and a parent is required.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.infiniti.meetings.R;
import com.viewpagerindicator.CirclePageIndicator;

import views.PagerContainer;

/**
 * View binding for the slider block content, merged into its parent.
 */
public final class BlockSliderContentBinding {
    /**
     * The view bind was given; after inflate this is the caller's parent, not a view created from
     * the layout.
     */
    @NonNull
    private final View rootView;
    
    @NonNull
    public final CirclePageIndicator blockPageIndicator;
    
    @NonNull
    public final PagerContainer blockPager;
    
    private BlockSliderContentBinding(@NonNull final View rootView,
            @NonNull final CirclePageIndicator blockPageIndicator,
            @NonNull final PagerContainer blockPager) {
        this.rootView = rootView;
        this.blockPageIndicator = blockPageIndicator;
        this.blockPager = blockPager;
    }
    
    @NonNull 
    public final View getRoot() {
        return this.rootView;
    }
    
    @NonNull 
    public static BlockSliderContentBinding inflate(@NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent) {
        // Explicit check, because without a parent the content has no root to inflate into or bind
        // against.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent, so the children become
        // descendants of parent and bind can find them there.
        inflater.inflate(2131624000, parent);
        return bind(parent);
    }
    
    @NonNull 
    public static BlockSliderContentBinding bind(@NonNull final View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            CirclePageIndicator blockPageIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, R.id.block_page_indicator);
            if (blockPageIndicator == null) {
                id = R.id.block_page_indicator;
                break missingId;
            }
            PagerContainer blockPager = (PagerContainer) ViewBindings.findChildViewById(rootView, R.id.block_pager);
            if (blockPager == null) {
                id = R.id.block_pager;
                break missingId;
            }
            // rootView is stored uncast, so any View type can act as the root here.
            return new BlockSliderContentBinding(rootView, blockPageIndicator, blockPager);
        }
        // For example, if the indicator is found but block_pager is not, id holds block_pager and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
