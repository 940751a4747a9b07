/*
 * Binds an inflated layout with a ScrollView root to its three required children: two
 * LinearLayouts and a title TextView. inflate feeds the new view to bind. bind checks form_layout,
 * main_container and title in that order and builds the instance only when all three are found.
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


public final class FragmentActivationFormBinding {
    private final ScrollView rootView;
    public final LinearLayout formLayout;
    public final LinearLayout mainContainer;
    public final TextView title;

    /**
     * Same object as getRootLayout, typed as View.
     */
    public final View getRoot() {
        return getRootLayout();
    }

    private FragmentActivationFormBinding(ScrollView rootView, LinearLayout formLayout, LinearLayout mainContainer, TextView title) {
        this.rootView = rootView;
        this.formLayout = formLayout;
        this.mainContainer = mainContainer;
        this.title = title;
    }

    public final ScrollView getRootLayout() {
        return this.rootView;
    }

    public static FragmentActivationFormBinding inflate(LayoutInflater layoutInflater) {
        return FragmentActivationFormBinding.inflate(layoutInflater, null, false);
    }

    public static FragmentActivationFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching. When attachToParent is true the view is then added to
        // viewGroup, which must be non-null.
        View view = layoutInflater.inflate(2131624077, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return FragmentActivationFormBinding.bind(view);
    }

    /**
     * Four outcomes: a binding, or a NullPointerException naming form_layout, main_container or
     * title, whichever is first absent. For example, a view holding form_layout and title but no
     * main_container reports main_container without ever looking up title.
     */
    public static FragmentActivationFormBinding bind(View view) {
        // Holds the id of the first required child that is missing
        int missingId = R.id.form_layout;
        LinearLayout formLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.form_layout);
        if (formLayout != null) {
            LinearLayout mainContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.main_container);
            if (mainContainer != null) {
                TextView title = (TextView)ViewBindings.findChildViewById(view, com.datadog.android.R.id.title);
                if (title != null) {
                    // Casting the root requires the view passed in to be a ScrollView.
                    return new FragmentActivationFormBinding((ScrollView)view, formLayout, mainContainer, title);
                }
                missingId = com.datadog.android.R.id.title;
            } else {
                missingId = R.id.main_container;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
