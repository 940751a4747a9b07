/*
 * Binds the views of an inflated layout whose root is a ScrollView and exposes ten required
 * children as public final fields, including two TextInputLayout fields. Callers get an instance
 * from inflate, which inflates the layout and hands it to bind, or they call bind directly on an
 * existing view. bind walks the children in field order, one check nested inside the next. It
 * either returns a complete instance through the private constructor or throws naming the first
 * child it could not find.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.infiniti.meetings.R;


public final class FragmentAccountResetPasswordBinding {
    /**
     * Typed as ScrollView so getRootLayout can return it without a cast; getRoot hands out the
     * same object as a View.
     */
    private final ScrollView rootView;
    public final Button button;
    public final TextView descriptionTextView;
    public final LinearLayout formContainer;
    public final LinearLayout headerContainer;
    public final TextView passwordConfirmDescriptionTextView;
    public final TextInputLayout passwordConfirmTextInput;
    public final TextView passwordDescriptionTextView;
    public final TextInputLayout passwordTextInput;
    public final ProgressBar progressBar;
    public final TextView titleTextView;

    public final View getRoot() {
        return getRootLayout();
    }

    /**
     * Only bind calls this, after every argument has been checked for null, so each field is set
     * to a found view.
     */
    private FragmentAccountResetPasswordBinding(ScrollView rootView, Button button, TextView descriptionTextView, LinearLayout formContainer, LinearLayout headerContainer, TextView passwordConfirmDescriptionTextView, TextInputLayout passwordConfirmTextInput, TextView passwordDescriptionTextView, TextInputLayout passwordTextInput, ProgressBar progressBar, TextView titleTextView) {
        this.rootView = rootView;
        this.button = button;
        this.descriptionTextView = descriptionTextView;
        this.formContainer = formContainer;
        this.headerContainer = headerContainer;
        this.passwordConfirmDescriptionTextView = passwordConfirmDescriptionTextView;
        this.passwordConfirmTextInput = passwordConfirmTextInput;
        this.passwordDescriptionTextView = passwordDescriptionTextView;
        this.passwordTextInput = passwordTextInput;
        this.progressBar = progressBar;
        this.titleTextView = titleTextView;
    }

    public final ScrollView getRootLayout() {
        return this.rootView;
    }

    public static FragmentAccountResetPasswordBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToParent false means no layout params from a parent and no
        // addView call.
        return FragmentAccountResetPasswordBinding.inflate(layoutInflater, null, false);
    }

    public static FragmentAccountResetPasswordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true the view is added below
        // instead, which requires a non-null viewGroup.
        View view = layoutInflater.inflate(2131624075, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Runs after any addView, so the binding is built over the same view whether or not it was
        // attached.
        return FragmentAccountResetPasswordBinding.bind(view);
    }

    /**
     * Eleven outcomes are possible: a binding when all ten children exist, or a
     * NullPointerException for whichever child is missing first, with the initial missingId
     * covering a missing button. For example, if the first seven children are found but
     * passwordTextInput is absent, the chain stops at its check and sets missingId to
     * R.id.passwordTextInput. It never looks up progressBar or titleTextView.
     */
    public static FragmentAccountResetPasswordBinding bind(View view) {
        // Holds the id of the first required child that is missing
        int missingId = R.id.button;
        Button button = (Button)ViewBindings.findChildViewById(view, R.id.button);
        if (button != null) {
            TextView descriptionTextView = (TextView)ViewBindings.findChildViewById(view, R.id.descriptionTextView);
            if (descriptionTextView != null) {
                LinearLayout formContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.formContainer);
                if (formContainer != null) {
                    LinearLayout headerContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.headerContainer);
                    if (headerContainer != null) {
                        TextView passwordConfirmDescriptionTextView = (TextView)ViewBindings.findChildViewById(view, R.id.passwordConfirmDescriptionTextView);
                        if (passwordConfirmDescriptionTextView != null) {
                            // A view found under this id but of another type fails the cast with
                            // ClassCastException instead of being reported as missing.
                            TextInputLayout passwordConfirmTextInput = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.passwordConfirmTextInput);
                            if (passwordConfirmTextInput != null) {
                                TextView passwordDescriptionTextView = (TextView)ViewBindings.findChildViewById(view, R.id.passwordDescriptionTextView);
                                if (passwordDescriptionTextView != null) {
                                    TextInputLayout passwordTextInput = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.passwordTextInput);
                                    if (passwordTextInput != null) {
                                        ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.progressBar);
                                        if (progressBar != null) {
                                            TextView titleTextView = (TextView)ViewBindings.findChildViewById(view, R.id.titleTextView);
                                            if (titleTextView != null) {
                                                // The root cast requires the inflated or passed view
                                                // to be a ScrollView. The children are passed in the
                                                // constructor's parameter order, which matches the
                                                // field order.
                                                return new FragmentAccountResetPasswordBinding((ScrollView)view, button, descriptionTextView, formContainer, headerContainer, passwordConfirmDescriptionTextView, passwordConfirmTextInput, passwordDescriptionTextView, passwordTextInput, progressBar, titleTextView);
                                            }
                                            missingId = R.id.titleTextView;
                                        } else {
                                            missingId = R.id.progressBar;
                                        }
                                    } else {
                                        missingId = R.id.passwordTextInput;
                                    }
                                } else {
                                    missingId = R.id.passwordDescriptionTextView;
                                }
                            } else {
                                missingId = R.id.passwordConfirmTextInput;
                            }
                        } else {
                            missingId = R.id.passwordConfirmDescriptionTextView;
                        }
                    } else {
                        missingId = R.id.headerContainer;
                    }
                } else {
                    missingId = R.id.formContainer;
                }
            } else {
                missingId = R.id.descriptionTextView;
            }
        }
        // The message ends with the full resource name of the missing id, resolved through the
        // view's own Resources.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
