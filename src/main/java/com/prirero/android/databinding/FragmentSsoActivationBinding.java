/*
 * Binds a ScrollView-rooted form view: a button, description and title text views, a form
 * container, a notices text view and a policy container. Both inflate overloads funnel into bind,
 * which checks the six views in declaration order. It either returns a holder with all of them or
 * throws, naming the first one missing. Callers read the public fields, while the root is reached
 * only through getRoot.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.infiniti.meetings.R;


public final class FragmentSsoActivationBinding {
    public final Button button;
    public final TextView description;
    public final LinearLayout formContainer;
    public final TextView noticesHtml;
    private final ScrollView rootView;
    public final LinearLayout prireRoPolicyContainer;
    public final TextView title;

    public ScrollView getRoot() {
        return this.rootView;
    }

    private FragmentSsoActivationBinding(ScrollView rootView, Button button, TextView description, LinearLayout formContainer, TextView noticesHtml, LinearLayout prireRoPolicyContainer, TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.description = description;
        this.formContainer = formContainer;
        this.noticesHtml = noticesHtml;
        this.prireRoPolicyContainer = prireRoPolicyContainer;
        this.title = title;
    }

    public static FragmentSsoActivationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself; addView does that afterwards, so attachToParent
     * true requires a non-null parent.
     */
    public static FragmentSsoActivationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624144, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id variable is set before each lookup. For example, if button, description and
     * formContainer resolve but noticesHtml does not, the throw reports R.id.noticesHtml and the
     * remaining lookups never run.
     */
    public static FragmentSsoActivationBinding bind(View rootView) {
        String missingId;
        int id = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.button);
        if (button != null) {
            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
            if (description != null) {
                id = R.id.formContainer;
                LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.formContainer);
                if (formContainer != null) {
                    id = R.id.noticesHtml;
                    TextView noticesHtml = (TextView) ViewBindings.findChildViewById(rootView, R.id.noticesHtml);
                    if (noticesHtml != null) {
                        id = R.id.prireRoPolicyContainer;
                        LinearLayout prireRoPolicyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.prireRoPolicyContainer);
                        if (prireRoPolicyContainer != null) {
                            // The title ID constant is taken from the com.datadog.android R class,
                            // and that same constant serves both the lookup and the error message
                            // if the lookup fails.
                            id = com.datadog.android.R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, com.datadog.android.R.id.title);
                            if (title != null) {
                                // The ScrollView cast happens only after all six children are
                                // found.
                                return new FragmentSsoActivationBinding((ScrollView) rootView, button, description, formContainer, noticesHtml, prireRoPolicyContainer, title);
                            }
                        }
                    }
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
