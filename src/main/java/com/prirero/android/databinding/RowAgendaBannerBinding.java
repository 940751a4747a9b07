/*
 * Binds a FrameLayout row that holds five required children: a RelativeLayout info block, end and
 * start time TextViews, an ImageView and a title TextView. Both inflate overloads reach bind,
 * which searches the children in a fixed order. The first absent child stops the search and is
 * named in a NullPointerException. Otherwise the holder keeps the root and all five views in final
 * fields.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.infiniti.meetings.R;


public final class RowAgendaBannerBinding {
    private final FrameLayout rootView;

    public final RelativeLayout bannerInfoLayout;

    public final TextView endTime;

    public final ImageView image;

    public final TextView startTime;

    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    private RowAgendaBannerBinding(FrameLayout rootView, RelativeLayout bannerInfoLayout,
            TextView endTime, ImageView image, TextView startTime, TextView title) {
        this.rootView = rootView;
        this.bannerInfoLayout = bannerInfoLayout;
        this.endTime = endTime;
        this.image = image;
        this.startTime = startTime;
        this.title = title;
    }

    public final FrameLayout getRootView() {
        return this.rootView;
    }

    public static RowAgendaBannerBinding inflate(LayoutInflater inflater) {
        return RowAgendaBannerBinding.inflate(inflater, null, false);
    }

    public static RowAgendaBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation so that bind receives the FrameLayout root itself; a
        // parent is required only when attachToParent is true.
        View root = inflater.inflate(2131624353, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowAgendaBannerBinding bind(View rootView) {
        // ID of the first required view that could not be found.
        int missingId = R.id.bannerInfoLayout;
        // The info block is a RelativeLayout; a different view type under this ID fails the cast
        // before any later child is searched.
        RelativeLayout bannerInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.bannerInfoLayout);
        if (bannerInfoLayout != null) {
            TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.endTime);
            if (endTime != null) {
                ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
                if (image != null) {
                    TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.startTime);
                    if (startTime != null) {
                        // title uses an ID from a different package's R class than the other
                        // children, so the layout's title view must carry that exact ID value.
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView,
                                com.datadog.android.R.id.title);
                        if (title != null) {
                            // The FrameLayout cast runs only after all five lookups succeed, so a
                            // wrong root type surfaces as ClassCastException, not a missing-view
                            // error.
                            return new RowAgendaBannerBinding((FrameLayout) rootView, bannerInfoLayout, endTime,
                                    image, startTime, title);
                        }
                        // For example, with the first four children found and title absent,
                        // missingId is that other R class's title ID and its full resource name is
                        // put in the message.
                        missingId = com.datadog.android.R.id.title;
                    } else {
                        missingId = R.id.startTime;
                    }
                } else {
                    missingId = R.id.image;
                }
            } else {
                missingId = R.id.endTime;
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
