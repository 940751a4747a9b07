/*
 * Binds an inflated layout with a ScrollView root to three required children: a LinearLayout under
 * the activationListButton id and two TextViews. It follows the same sequence as the other
 * bindings: inflate without attaching, optionally add to the parent, then bind. bind resolves the
 * children in field order and constructs the instance only if none is missing.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.infiniti.meetings.R;


public final class FragmentActivationListPageBinding {
    /**
     * getRootLayout returns this as ScrollView and getRoot as View; both are the same object.
     */
    private final ScrollView rootView;
    public final LinearLayout activationListButton;
    public final TextView descriptionTextView;
    public final TextView titleTextView;

    public final View getRoot() {
        return getRootLayout();
    }

    private FragmentActivationListPageBinding(ScrollView rootView, LinearLayout activationListButton, TextView descriptionTextView, TextView titleTextView) {
        this.rootView = rootView;
        this.activationListButton = activationListButton;
        this.descriptionTextView = descriptionTextView;
        this.titleTextView = titleTextView;
    }

    public final ScrollView getRootLayout() {
        return this.rootView;
    }

    /**
     * Passing null and false skips addView, so this overload never attaches the view.
     */
    public static FragmentActivationListPageBinding inflate(LayoutInflater layoutInflater) {
        return FragmentActivationListPageBinding.inflate(layoutInflater, null, false);
    }

    public static FragmentActivationListPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(2131624078, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return FragmentActivationListPageBinding.bind(view);
    }

    public static FragmentActivationListPageBinding bind(View view) {
        // Holds the id of the first required child that is missing
        int missingId = R.id.activationListButton;
        // The view under this id is cast to LinearLayout, so a Button under this id would fail
        // with ClassCastException rather than being treated as missing.
        LinearLayout activationListButton = (LinearLayout)ViewBindings.findChildViewById(view, R.id.activationListButton);
        if (activationListButton != null) {
            TextView descriptionTextView = (TextView)ViewBindings.findChildViewById(view, R.id.descriptionTextView);
            if (descriptionTextView != null) {
                TextView titleTextView = (TextView)ViewBindings.findChildViewById(view, R.id.titleTextView);
                if (titleTextView != null) {
                    return new FragmentActivationListPageBinding((ScrollView)view, activationListButton, descriptionTextView, titleTextView);
                }
                missingId = R.id.titleTextView;
            } else {
                missingId = R.id.descriptionTextView;
            }
        }
        // Reached with missingId set to the first absent child, for example R.id.titleTextView
        // when only the first two lookups succeed.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
