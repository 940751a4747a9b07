/*
 * Binds a ScrollView-rooted view tree to typed references for a description TextView, a Material
 * TextInputLayout, a button, an ImageView and a ProgressBar. Both inflate overloads end in bind,
 * which finds the five children by ID in order and builds the holder only when all are present.
 * Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.infiniti.meetings.R;


public final class FragmentUniversalActivationBinding {
    public final TextView brandingDescriptionTextView;
    /**
     * The field is a Material Components TextInputLayout; bind casts the found view to it.
     */
    public final TextInputLayout brandingTextInput;
    public final Button button;
    public final ImageView image;
    public final ProgressBar progressBar;
    private final ScrollView rootView;

    public ScrollView getRoot() {
        return this.rootView;
    }

    private FragmentUniversalActivationBinding(ScrollView rootView, TextView brandingDescriptionTextView, TextInputLayout brandingTextInput, Button button, ImageView image, ProgressBar progressBar) {
        this.rootView = rootView;
        this.brandingDescriptionTextView = brandingDescriptionTextView;
        this.brandingTextInput = brandingTextInput;
        this.button = button;
        this.image = image;
        this.progressBar = progressBar;
    }

    public static FragmentUniversalActivationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because the root is added to it with
     * addView after inflation with attachment off.
     */
    public static FragmentUniversalActivationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624147, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first records its ID in id. For example, if brandingDescriptionTextView,
     * brandingTextInput and button resolve but image does not, the throw reports R.id.image and
     * progressBar is not searched.
     */
    public static FragmentUniversalActivationBinding bind(View rootView) {
        String missingId;
        int id = R.id.brandingDescriptionTextView;
        TextView brandingDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.brandingDescriptionTextView);
        if (brandingDescriptionTextView != null) {
            id = R.id.brandingTextInput;
            TextInputLayout brandingTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.brandingTextInput);
            if (brandingTextInput != null) {
                id = R.id.button;
                Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.button);
                if (button != null) {
                    id = R.id.image;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
                    if (image != null) {
                        id = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                        if (progressBar != null) {
                            // The root is cast to ScrollView only after all five children are
                            // found.
                            return new FragmentUniversalActivationBinding((ScrollView) rootView, brandingDescriptionTextView, brandingTextInput, button, image, progressBar);
                        }
                    }
                }
            }
        }
        // getResourceName supplies the readable ID name for the message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
