/*
 * Inflates or wraps a view tree whose root is a LinearLayout and exposes six of its descendants as
 * typed final fields, among them a ViewPager and a TitlePageIndicator. Both inflate overloads end
 * in bind, which looks each child up by ID in a fixed order and builds the holder only when all
 * six are present. The holder keeps no other state: each field stays the view found at bind time.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.infiniti.meetings.R;
import com.prirero.android.ui.views.agenda.TitlePageIndicator;


public final class FragmentSessionsNavBinding {
    public final LinearLayout buttonContainer;
    public final FrameLayout containerWithSpinner;
    public final TitlePageIndicator indicator;
    public final ProgressBar loadingProgressBar;
    /**
     * Kept private and reached through getRoot; it is the same object that bind received, cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final ViewPager sessionsPager;
    public final LinearLayout toolbar;

    public LinearLayout getRoot() {
        return this.rootView;
    }

    private FragmentSessionsNavBinding(LinearLayout rootView, LinearLayout buttonContainer, FrameLayout containerWithSpinner, TitlePageIndicator indicator, ProgressBar loadingProgressBar, ViewPager sessionsPager, LinearLayout toolbar) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.containerWithSpinner = containerWithSpinner;
        this.indicator = indicator;
        this.loadingProgressBar = loadingProgressBar;
        this.sessionsPager = sessionsPager;
        this.toolbar = toolbar;
    }

    public static FragmentSessionsNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachment forced off, so the parent only supplies layout
     * parameters and the root is then added by addView. When attachToParent is true, parent must
     * therefore be non-null. The one-argument overload passes a null parent and gets back an
     * unattached root.
     */
    public static FragmentSessionsNavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624140, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its ID in id before running, so a null result falls through to the throw
     * with id naming that view. For example, if button_container and container_with_spinner are
     * found but indicator is not, id holds R.id.indicator and the later lookups are skipped.
     */
    public static FragmentSessionsNavBinding bind(View rootView) {
        String missingId;
        int id = R.id.button_container;
        LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.button_container);
        if (buttonContainer != null) {
            id = R.id.container_with_spinner;
            FrameLayout containerWithSpinner = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container_with_spinner);
            if (containerWithSpinner != null) {
                id = R.id.indicator;
                TitlePageIndicator indicator = (TitlePageIndicator) ViewBindings.findChildViewById(rootView, R.id.indicator);
                if (indicator != null) {
                    id = R.id.loading_progressBar;
                    ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_progressBar);
                    if (loadingProgressBar != null) {
                        id = R.id.sessions_pager;
                        ViewPager sessionsPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.sessions_pager);
                        if (sessionsPager != null) {
                            id = R.id.toolbar;
                            LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                // The root is cast to LinearLayout only after all six children are
                                // found, so a missing child is reported before a wrong root type.
                                return new FragmentSessionsNavBinding((LinearLayout) rootView, buttonContainer, containerWithSpinner, indicator, loadingProgressBar, sessionsPager, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its readable resource name for the message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
