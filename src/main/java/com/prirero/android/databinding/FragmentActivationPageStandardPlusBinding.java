/*
 * Binds the standard-plus activation layout, whose root is a ConstraintLayout, to typed fields for
 * a logo, two TextInputLayouts and an instructions text view. The inflate overloads produce the
 * root and pass it to bind. bind fetches each child by id and stops at the first missing one with
 * a NullPointerException naming it. The linearLayout field is not a child lookup but the root
 * itself, so it and getRoot return the same object.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentActivationPageStandardPlusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final TextInputLayout activationTextInputLayout;

  @NonNull
  public final TextView instructionsTextView;

  /**
   * Holds the same ConstraintLayout as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextInputLayout paxFieldTextInputLayout;

  /**
   * Private; callers get instances only from bind, after all lookups have succeeded.
   */
  private FragmentActivationPageStandardPlusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountLogo,
      @NonNull TextInputLayout activationTextInputLayout,
      @NonNull TextView instructionsTextView, @NonNull ConstraintLayout linearLayout,
      @NonNull TextInputLayout paxFieldTextInputLayout) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.activationTextInputLayout = activationTextInputLayout;
    this.instructionsTextView = instructionsTextView;
    this.linearLayout = linearLayout;
    this.paxFieldTextInputLayout = paxFieldTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPageStandardPlusBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageStandardPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root that bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_activation_page_standard_plus, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageStandardPlusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accountLogo;
      ImageView accountLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.activationTextInputLayout;
      TextInputLayout activationTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.instructionsTextView;
      TextView instructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTextView == null) {
        break missingId;
      }

      // This cast runs after three lookups have passed but before the paxField lookup. A root that
      // is not a ConstraintLayout therefore throws ClassCastException here, even when
      // paxFieldTextInputLayout is also missing.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.paxFieldTextInputLayout;
      TextInputLayout paxFieldTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (paxFieldTextInputLayout == null) {
        break missingId;
      }

      return new FragmentActivationPageStandardPlusBinding((ConstraintLayout) rootView,
              accountLogo, activationTextInputLayout, instructionsTextView,
              linearLayout, paxFieldTextInputLayout);
    }
    // Example: if the root lacks instructionsTextView, id still holds R.id.instructionsTextView
    // when the block is left, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
