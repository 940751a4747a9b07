/*
 * Binds a RelativeLayout-rooted view tree to typed references for a HorizontalProgressView, a
 * SplashView, a LinearLayout, a ProgressBar, an ImageView named sponsors and a TextView. Both
 * inflate overloads reach bind, which resolves all six by ID, one after another, before building
 * the holder. A failed lookup stops the chain and raises NullPointerException, naming that ID.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.infiniti.meetings.R;

import o.HorizontalProgressView;
import o.SplashView;

public final class FragmentSyncBinding {
    /**
     * HorizontalProgressView and SplashView come from package o; bind only casts the found views
     * to them, so a view with the right ID but another class fails with ClassCastException.
     */
    public final HorizontalProgressView activationHorizontalProgress;
    public final LinearLayout loadingView;
    public final ProgressBar progressLoading;
    private final RelativeLayout rootView;
    public final SplashView splash;
    public final ImageView sponsors;
    public final TextView textLoading;

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private FragmentSyncBinding(RelativeLayout rootView, HorizontalProgressView activationHorizontalProgress, LinearLayout loadingView, ProgressBar progressLoading, SplashView splash, ImageView sponsors, TextView textLoading) {
        this.rootView = rootView;
        this.activationHorizontalProgress = activationHorizontalProgress;
        this.loadingView = loadingView;
        this.progressLoading = progressLoading;
        this.splash = splash;
        this.sponsors = sponsors;
        this.textLoading = textLoading;
    }

    public static FragmentSyncBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since the root is added with addView
     * after inflation with attachment off.
     */
    public static FragmentSyncBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624145, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id variable always names the lookup underway. For example, if the progress view,
     * loading_view, progress_loading and splash are found but sponsors is not, the error reports
     * R.id.sponsors and text_loading is never searched.
     */
    public static FragmentSyncBinding bind(View rootView) {
        String missingId;
        int id = R.id.activation_horizontal_progress;
        HorizontalProgressView activationHorizontalProgress = (HorizontalProgressView) ViewBindings.findChildViewById(rootView, R.id.activation_horizontal_progress);
        if (activationHorizontalProgress != null) {
            id = R.id.loading_view;
            LinearLayout loadingView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.loading_view);
            if (loadingView != null) {
                id = R.id.progress_loading;
                ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_loading);
                if (progressLoading != null) {
                    id = R.id.splash;
                    SplashView splash = (SplashView) ViewBindings.findChildViewById(rootView, R.id.splash);
                    if (splash != null) {
                        id = R.id.sponsors;
                        ImageView sponsors = (ImageView) ViewBindings.findChildViewById(rootView, R.id.sponsors);
                        if (sponsors != null) {
                            id = R.id.text_loading;
                            TextView textLoading = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_loading);
                            if (textLoading != null) {
                                // The root is cast to RelativeLayout only once every child is in
                                // hand.
                                return new FragmentSyncBinding((RelativeLayout) rootView, activationHorizontalProgress, loadingView, progressLoading, splash, sponsors, textLoading);
                            }
                        }
                    }
                }
            }
        }
        // The readable resource name from getResourceName makes the message identify the missing
        // view; an ID with no entry would throw Resources.NotFoundException here instead.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
