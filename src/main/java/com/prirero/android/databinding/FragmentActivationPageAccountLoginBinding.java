/*
 * Binds an inflated layout with a ConstraintLayout root to eleven required children: an ImageView,
 * three TextInputLayout fields, a Button, a RelativeLayout and five TextViews. inflate passes the
 * new view to bind, which looks each child up by id in field order inside a chain of nested null
 * checks. When every child is found, bind returns a fully populated instance through the private
 * constructor. The first absent child ends the chain and becomes the subject of a
 * NullPointerException. Once built, the fields are final and never refreshed.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentActivationPageAccountLoginBinding {
    /**
     * Exposed as ConstraintLayout by getRootLayout and as View by getRoot.
     */
    private final ConstraintLayout rootView;
    public final ImageView accountLogo;
    public final TextView description;
    public final TextView forgotPassword;
    public final TextInputLayout login;
    public final Button nextButton;
    public final TextInputLayout password;
    public final TextInputLayout passwordConfirm;
    public final RelativeLayout relativeContainer;
    public final TextView resend;
    public final TextView text;
    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    /**
     * Parameter order matches the field order and the lookup order in bind; only bind calls this.
     */
    private FragmentActivationPageAccountLoginBinding(ConstraintLayout rootView, ImageView accountLogo, TextView description, TextView forgotPassword, TextInputLayout login, Button nextButton, TextInputLayout password, TextInputLayout passwordConfirm, RelativeLayout relativeContainer, TextView resend, TextView text, TextView title) {
        this.rootView = rootView;
        this.accountLogo = accountLogo;
        this.description = description;
        this.forgotPassword = forgotPassword;
        this.login = login;
        this.nextButton = nextButton;
        this.password = password;
        this.passwordConfirm = passwordConfirm;
        this.relativeContainer = relativeContainer;
        this.resend = resend;
        this.text = text;
        this.title = title;
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    public static FragmentActivationPageAccountLoginBinding inflate(LayoutInflater layoutInflater) {
        // No parent and no attachment; the view gets no parent layout params.
        return FragmentActivationPageAccountLoginBinding.inflate(layoutInflater, null, false);
    }

    public static FragmentActivationPageAccountLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflater does not attach. When attachToParent is true the
        // following addView does, which needs a non-null viewGroup.
        View view = layoutInflater.inflate(2131624079, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return FragmentActivationPageAccountLoginBinding.bind(view);
    }

    /**
     * Twelve outcomes: a binding when all eleven children exist, or a NullPointerException for
     * whichever child is missing first, with the initial missingId covering a missing accountLogo.
     * For example, with the first five children present and password absent, missingId becomes
     * R.id.password. The children from passwordConfirm through title are then never looked up.
     */
    public static FragmentActivationPageAccountLoginBinding bind(View view) {
        // Holds the id of the first required child that is missing
        int missingId = R.id.accountLogo;
        ImageView accountLogo = (ImageView)ViewBindings.findChildViewById(view, R.id.accountLogo);
        if (accountLogo != null) {
            TextView description = (TextView)ViewBindings.findChildViewById(view, R.id.description);
            if (description != null) {
                TextView forgotPassword = (TextView)ViewBindings.findChildViewById(view, R.id.forgot_password);
                if (forgotPassword != null) {
                    TextInputLayout login = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.login);
                    if (login != null) {
                        Button nextButton = (Button)ViewBindings.findChildViewById(view, R.id.nextButton);
                        if (nextButton != null) {
                            // password and passwordConfirm are both cast to TextInputLayout. A
                            // view of another type under either id throws ClassCastException here
                            // instead of reaching the missing-view message.
                            TextInputLayout password = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.password);
                            if (password != null) {
                                TextInputLayout passwordConfirm = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.passwordConfirm);
                                if (passwordConfirm != null) {
                                    RelativeLayout relativeContainer = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.relativeContainer);
                                    if (relativeContainer != null) {
                                        TextView resend = (TextView)ViewBindings.findChildViewById(view, R.id.resend);
                                        if (resend != null) {
                                            // text and title are resolved with ids from
                                            // com.datadog.android.R, while the other children use
                                            // the app's R. missingId holds whichever class's id
                                            // failed.
                                            TextView text = (TextView)ViewBindings.findChildViewById(view, com.datadog.android.R.id.text);
                                            if (text != null) {
                                                TextView title = (TextView)ViewBindings.findChildViewById(view, com.datadog.android.R.id.title);
                                                if (title != null) {
                                                    // The root cast requires a ConstraintLayout at the
                                                    // top of the layout.
                                                    return new FragmentActivationPageAccountLoginBinding((ConstraintLayout)view, accountLogo, description, forgotPassword, login, nextButton, password, passwordConfirm, relativeContainer, resend, text, title);
                                                }
                                                missingId = com.datadog.android.R.id.title;
                                            } else {
                                                missingId = com.datadog.android.R.id.text;
                                            }
                                        } else {
                                            missingId = R.id.resend;
                                        }
                                    } else {
                                        missingId = R.id.relativeContainer;
                                    }
                                } else {
                                    missingId = R.id.passwordConfirm;
                                }
                            } else {
                                missingId = R.id.password;
                            }
                        } else {
                            missingId = R.id.nextButton;
                        }
                    } else {
                        missingId = R.id.login;
                    }
                } else {
                    missingId = R.id.forgot_password;
                }
            } else {
                missingId = R.id.description;
            }
        }
        // Converts missingId to its full resource name so the message identifies the child by name
        // rather than by number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
