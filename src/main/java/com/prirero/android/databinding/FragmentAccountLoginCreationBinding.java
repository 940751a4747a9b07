/*
 * Holds typed references to the views of the fragment_account_login_creation layout: a ScrollView
 * root over a form with two password inputs and their description texts, a notices text, a policy
 * container, a progress bar and a button. Both inflate overloads pass the inflated root to bind.
 * bind performs nine lookups in a fixed order and builds the binding only after every one
 * succeeds. A failed lookup ends in an exception that names the first absent view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.infiniti.meetings.R;


public final class FragmentAccountLoginCreationBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView noticesHtml;

  @NonNull
  public final TextView passwordConfirmDescriptionTextView;

  @NonNull
  public final TextInputLayout passwordConfirmTextInput;

  @NonNull
  public final TextView passwordDescriptionTextView;

  @NonNull
  public final TextInputLayout passwordTextInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout prireRoPolicyContainer;

  /**
   * The constructor is private and reached only from bind after all nine checks, so every instance
   * holds nine non-null views.
   */
  private FragmentAccountLoginCreationBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull LinearLayout formContainer, @NonNull TextView noticesHtml,
      @NonNull TextView passwordConfirmDescriptionTextView,
      @NonNull TextInputLayout passwordConfirmTextInput,
      @NonNull TextView passwordDescriptionTextView,
      @NonNull TextInputLayout passwordTextInput, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout prireRoPolicyContainer) {
    this.rootView = rootView;
    this.button = button;
    this.formContainer = formContainer;
    this.noticesHtml = noticesHtml;
    this.passwordConfirmDescriptionTextView = passwordConfirmDescriptionTextView;
    this.passwordConfirmTextInput = passwordConfirmTextInput;
    this.passwordDescriptionTextView = passwordDescriptionTextView;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLoginCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the ScrollView root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLoginCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the ScrollView root, since inflating with true would
    // return the parent instead. Attaching is then done by hand, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_login_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLoginCreationBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: button, formContainer, noticesHtml, passwordConfirmDescriptionTextView,
    // passwordConfirmTextInput, passwordDescriptionTextView, passwordTextInput, progressBar,
    // prireRoPolicyContainer. If both progressBar and prireRoPolicyContainer are missing, id stops
    // at progressBar.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
        id = R.id.formContainer;
        LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
        if (formContainer != null) {
          id = R.id.noticesHtml;
          TextView noticesHtml = ViewBindings.findChildViewById(rootView, id);
          if (noticesHtml != null) {
            id = R.id.passwordConfirmDescriptionTextView;
            TextView passwordConfirmDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (passwordConfirmDescriptionTextView != null) {
              id = R.id.passwordConfirmTextInput;
              // findChildViewById returns a generic type, so if a view of another type carries
              // this id, the assignment throws ClassCastException here instead of reaching the
              // NullPointerException below.
              TextInputLayout passwordConfirmTextInput = ViewBindings.findChildViewById(rootView, id);
              if (passwordConfirmTextInput != null) {
                id = R.id.passwordDescriptionTextView;
                TextView passwordDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
                if (passwordDescriptionTextView != null) {
                  id = R.id.passwordTextInput;
                  TextInputLayout passwordTextInput = ViewBindings.findChildViewById(rootView, id);
                  if (passwordTextInput != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                      id = R.id.prireRoPolicyContainer;
                      LinearLayout prireRoPolicyContainer = ViewBindings.findChildViewById(rootView, id);
                      if (prireRoPolicyContainer != null) {
                        // The root cast comes only after all children are found, so a
                        // non-ScrollView root fails with ClassCastException only when every child
                        // is present.
                        return new FragmentAccountLoginCreationBinding((ScrollView) rootView, button,
                            formContainer, noticesHtml, passwordConfirmDescriptionTextView,
                            passwordConfirmTextInput, passwordDescriptionTextView, passwordTextInput,
                            progressBar, prireRoPolicyContainer);
                      }
                      break missingId;
                    }
                    break missingId;
                  }
                  break missingId;
                }
                break missingId;
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
      break missingId;
    }
    // The id left by the break is turned into its resource name to show which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
