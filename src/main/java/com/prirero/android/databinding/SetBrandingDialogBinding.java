/*
 * Binds the set_branding_dialog layout's seven required children, among them a BrandingTextInput,
 * cancel and ok buttons and a progress bar, to typed fields on an immutable object. Both inflate
 * overloads feed bind, which checks each child in a fixed order and throws on the first missing
 * one. As a result, every field of a returned binding is non-null.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import o.BrandingTextInput;

public final class SetBrandingDialogBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BrandingTextInput brandingTextInputEditText;

    @NonNull
    public final LinearLayout buttonPanel;

    @NonNull
    public final Button cancel;

    @NonNull
    public final Button ok;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView subtitleTextView;

    private SetBrandingDialogBinding(@NonNull LinearLayout rootView,
            @NonNull BrandingTextInput brandingTextInputEditText,
            @NonNull LinearLayout buttonPanel, @NonNull Button cancel, @NonNull Button ok,
            @NonNull ProgressBar progressBar, @NonNull Space spacer,
            @NonNull TextView subtitleTextView) {
        this.rootView = rootView;
        this.brandingTextInputEditText = brandingTextInputEditText;
        this.buttonPanel = buttonPanel;
        this.cancel = cancel;
        this.ok = ok;
        this.progressBar = progressBar;
        this.spacer = spacer;
        this.subtitleTextView = subtitleTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetBrandingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the returned root has no container
        // layout params until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetBrandingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the addView call below attaches only on request and needs
        // a non-null parent when it does.
        View root = inflater.inflate(R.layout.set_branding_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetBrandingDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break out of this block leaves id on the
        // first absent child. For example, with brandingTextInputEditText and buttonPanel present
        // but cancel absent, the error names cancel, and ok and the later views are not searched.
        missingId: {
            id = R.id.brandingTextInputEditText;
            // The generic lookup casts its result to the declared type, so a view with this id
            // that is not a BrandingTextInput throws a ClassCastException rather than counting as
            // missing.
            BrandingTextInput brandingTextInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (brandingTextInputEditText == null) {
                break missingId;
            }

            id = R.id.buttonPanel;
            LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
            if (buttonPanel == null) {
                break missingId;
            }

            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.ok;
            Button ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            // All seven lookups succeeded; the root must be a LinearLayout, or this cast throws.
            return new SetBrandingDialogBinding((LinearLayout) rootView, brandingTextInputEditText,
                    buttonPanel, cancel, ok, progressBar, spacer, subtitleTextView);
        }
        // The int id is turned into its resource name, so the message says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
