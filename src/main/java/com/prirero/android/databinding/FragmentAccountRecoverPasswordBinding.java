/*
 * Wraps the views of one inflated layout whose root is a LinearLayout and exposes seven required
 * children as public final fields. Both inflate overloads funnel into bind. bind looks up each
 * child by id under the given root and calls the private constructor only once all of them are
 * found, so an instance never holds a null view reference. After construction nothing is looked up
 * again.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.infiniti.meetings.R;


public final class FragmentAccountRecoverPasswordBinding {
    private final LinearLayout rootView;
    public final Button button;
    public final TextView descriptionTextView;
    public final TextInputLayout emailTextInput;
    public final LinearLayout formContainer;
    public final LinearLayout headerContainer;
    public final ProgressBar progressBar;
    public final TextView titleTextView;

    /**
     * Returns the same object as getRootLayout, only typed as View.
     */
    public final View getRoot() {
        return getRootLayout();
    }

    /**
     * Private, so bind is the only place an instance is created.
     */
    private FragmentAccountRecoverPasswordBinding(LinearLayout rootView, Button button, TextView descriptionTextView, TextInputLayout emailTextInput, LinearLayout formContainer, LinearLayout headerContainer, ProgressBar progressBar, TextView titleTextView) {
        this.rootView = rootView;
        this.button = button;
        this.descriptionTextView = descriptionTextView;
        this.emailTextInput = emailTextInput;
        this.formContainer = formContainer;
        this.headerContainer = headerContainer;
        this.progressBar = progressBar;
        this.titleTextView = titleTextView;
    }

    public final LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static FragmentAccountRecoverPasswordBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the view gets no parent layout params and stays
        // unattached.
        return FragmentAccountRecoverPasswordBinding.inflate(layoutInflater, null, false);
    }

    public static FragmentAccountRecoverPasswordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent can still
        // supply layout params. Attaching, if wanted, is done by hand next, before bind runs.
        View view = layoutInflater.inflate(2131624074, viewGroup, false);
        // With attachToParent true the viewGroup must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return FragmentAccountRecoverPasswordBinding.bind(view);
    }

    /**
     * Each failed lookup records its own id in missingId and falls through to the throw, so the
     * message names only the first missing child in field order. For example, with button and
     * descriptionTextView found but emailTextInput absent, missingId becomes R.id.emailTextInput.
     */
    public static FragmentAccountRecoverPasswordBinding bind(View view) {
        // Holds the id of the first required child that is missing
        int missingId = R.id.button;
        Button button = (Button)ViewBindings.findChildViewById(view, R.id.button);
        if (button != null) {
            TextView descriptionTextView = (TextView)ViewBindings.findChildViewById(view, R.id.descriptionTextView);
            if (descriptionTextView != null) {
                TextInputLayout emailTextInput = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.emailTextInput);
                if (emailTextInput != null) {
                    LinearLayout formContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.formContainer);
                    if (formContainer != null) {
                        LinearLayout headerContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.headerContainer);
                        if (headerContainer != null) {
                            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.progressBar);
                            if (progressBar != null) {
                                TextView titleTextView = (TextView)ViewBindings.findChildViewById(view, R.id.titleTextView);
                                if (titleTextView != null) {
                                    return new FragmentAccountRecoverPasswordBinding((LinearLayout)view, button, descriptionTextView, emailTextInput, formContainer, headerContainer, progressBar, titleTextView);
                                }
                                missingId = R.id.titleTextView;
                            } else {
                                missingId = R.id.progressBar;
                            }
                        } else {
                            missingId = R.id.headerContainer;
                        }
                    } else {
                        missingId = R.id.formContainer;
                    }
                } else {
                    missingId = R.id.emailTextInput;
                }
            } else {
                missingId = R.id.descriptionTextView;
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
