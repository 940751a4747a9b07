/*
 * Binds an inflated layout with a LinearLayout root to a required Button and TextView, the latter
 * found under an id from com.datadog.android.R. inflate hands the view to bind, which returns an
 * instance only when both are found.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infiniti.meetings.R;


public final class FragmentActivationPagePublicLoginBinding {
    private final LinearLayout rootView;
    public final Button button;
    public final TextView text;

    /**
     * Returns the LinearLayout root typed as View.
     */
    public final View getRoot() {
        return getRootLayout();
    }

    private FragmentActivationPagePublicLoginBinding(LinearLayout rootView, Button button, TextView text) {
        this.rootView = rootView;
        this.button = button;
        this.text = text;
    }

    public final LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static FragmentActivationPagePublicLoginBinding inflate(LayoutInflater layoutInflater) {
        return FragmentActivationPagePublicLoginBinding.inflate(layoutInflater, null, false);
    }

    public static FragmentActivationPagePublicLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached; attachToParent true adds it to viewGroup, which must then be
        // non-null.
        View view = layoutInflater.inflate(2131624080, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return FragmentActivationPagePublicLoginBinding.bind(view);
    }

    /**
     * Three outcomes: a binding, or a NullPointerException naming button or text. If button is
     * absent, text is never looked up and the initial missingId R.id.button is reported.
     */
    public static FragmentActivationPagePublicLoginBinding bind(View view) {
        // Holds the id of the first required child that is missing
        int missingId = R.id.button;
        Button button = (Button)ViewBindings.findChildViewById(view, R.id.button);
        if (button != null) {
            TextView text = (TextView)ViewBindings.findChildViewById(view, com.datadog.android.R.id.text);
            if (text != null) {
                // Casting the root requires the view to be a LinearLayout.
                return new FragmentActivationPagePublicLoginBinding((LinearLayout)view, button, text);
            }
            missingId = com.datadog.android.R.id.text;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
