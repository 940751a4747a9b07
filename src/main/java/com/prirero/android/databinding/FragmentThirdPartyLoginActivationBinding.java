/*
 * Binds a ScrollView-rooted sign-in form to typed references for nine descendants: a continue
 * button, description and title text views, four LinearLayout containers, a notices text view and
 * a ProgressBar. Both inflate overloads end in bind, which looks the views up in declaration order
 * and builds the holder only when every one is found. The first missing view stops the chain and
 * is named in a NullPointerException. The holder is immutable after construction; callers use the
 * public fields and getRoot.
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

import com.infiniti.meetings.R;


public final class FragmentThirdPartyLoginActivationBinding {
    public final Button continueButton;
    public final TextView description;
    public final LinearLayout formContainer;
    public final LinearLayout headerContainer;
    public final LinearLayout mainContainer;
    public final TextView noticesHtml;
    public final ProgressBar progressBar;
    /**
     * Private and exposed through getRoot; it is the same object passed to bind.
     */
    private final ScrollView rootView;
    public final LinearLayout prireRoPolicyContainer;
    public final TextView title;

    public ScrollView getRoot() {
        return this.rootView;
    }

    private FragmentThirdPartyLoginActivationBinding(ScrollView rootView, Button continueButton, TextView description, LinearLayout formContainer, LinearLayout headerContainer, LinearLayout mainContainer, TextView noticesHtml, ProgressBar progressBar, LinearLayout prireRoPolicyContainer, TextView title) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.description = description;
        this.formContainer = formContainer;
        this.headerContainer = headerContainer;
        this.mainContainer = mainContainer;
        this.noticesHtml = noticesHtml;
        this.progressBar = progressBar;
        this.prireRoPolicyContainer = prireRoPolicyContainer;
        this.title = title;
    }

    public static FragmentThirdPartyLoginActivationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation runs with attachment off so the parent only shapes layout parameters. Attachment
     * follows through addView, which requires a non-null parent when attachToParent is true.
     */
    public static FragmentThirdPartyLoginActivationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624146, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Before each of the nine lookups, id is set to that lookup's ID, so whichever returns null is
     * the one named in the error. For example, if everything up to mainContainer resolves but
     * noticesHtml is null, the message names R.id.noticesHtml, and progressBar, the policy
     * container and title are not searched.
     */
    public static FragmentThirdPartyLoginActivationBinding bind(View rootView) {
        String missingId;
        int id = R.id.continueButton;
        Button continueButton = (Button) ViewBindings.findChildViewById(rootView, R.id.continueButton);
        if (continueButton != null) {
            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
            if (description != null) {
                id = R.id.formContainer;
                LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.formContainer);
                if (formContainer != null) {
                    id = R.id.headerContainer;
                    LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.headerContainer);
                    if (headerContainer != null) {
                        id = R.id.mainContainer;
                        LinearLayout mainContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.mainContainer);
                        if (mainContainer != null) {
                            id = R.id.noticesHtml;
                            TextView noticesHtml = (TextView) ViewBindings.findChildViewById(rootView, R.id.noticesHtml);
                            if (noticesHtml != null) {
                                id = R.id.progressBar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                                if (progressBar != null) {
                                    id = R.id.prireRoPolicyContainer;
                                    LinearLayout prireRoPolicyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.prireRoPolicyContainer);
                                    if (prireRoPolicyContainer != null) {
                                        // The title ID constant is read from the
                                        // com.datadog.android R class; that same constant drives
                                        // both the lookup and the error name.
                                        id = com.datadog.android.R.id.title;
                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, com.datadog.android.R.id.title);
                                        if (title != null) {
                                            // The ScrollView cast runs only after all nine
                                            // children are found, so a missing child is reported
                                            // before a wrong root type could surface.
                                            return new FragmentThirdPartyLoginActivationBinding((ScrollView) rootView, continueButton, description, formContainer, headerContainer, mainContainer, noticesHtml, progressBar, prireRoPolicyContainer, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored ID into its readable resource name, or throws
        // Resources.NotFoundException if the ID has no entry.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
