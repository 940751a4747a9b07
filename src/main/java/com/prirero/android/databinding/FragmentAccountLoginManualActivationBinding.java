/*
 * Holds typed references to the views of the fragment_account_login_manual_activation layout: a
 * LinearLayout root with a form container, an email text input layout and its edit text, a notices
 * text, a policy container, a progress bar and a button. The inflate overloads both finish in
 * bind. bind checks seven ids in a fixed order and returns a binding only when all of them
 * resolve. Otherwise it throws with the name of the first missing id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.infiniti.meetings.R;


public final class FragmentAccountLoginManualActivationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextInput;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView noticesHtml;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout prireRoPolicyContainer;

  private FragmentAccountLoginManualActivationBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull EditText emailEditText,
      @NonNull TextInputLayout emailTextInput, @NonNull LinearLayout formContainer,
      @NonNull TextView noticesHtml, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout prireRoPolicyContainer) {
    this.rootView = rootView;
    this.button = button;
    this.emailEditText = emailEditText;
    this.emailTextInput = emailTextInput;
    this.formContainer = formContainer;
    this.noticesHtml = noticesHtml;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLoginManualActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller gets a detached root and is responsible for
    // placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLoginManualActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, contributes layout params only, and the returned view stays the layout
    // root that bind expects. Requesting attachment without a parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_account_login_manual_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLoginManualActivationBinding bind(@NonNull View rootView) {
    int id;
    // Checks run as button, emailEditText, emailTextInput, formContainer, noticesHtml,
    // progressBar, prireRoPolicyContainer, and the first absent one decides the error.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
        id = R.id.emailEditText;
        // emailEditText and emailTextInput are found separately by their own ids, so the binding
        // does not depend on how the two are nested in the layout.
        EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
        if (emailEditText != null) {
          id = R.id.emailTextInput;
          TextInputLayout emailTextInput = ViewBindings.findChildViewById(rootView, id);
          if (emailTextInput != null) {
            id = R.id.formContainer;
            LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
            if (formContainer != null) {
              id = R.id.noticesHtml;
              TextView noticesHtml = ViewBindings.findChildViewById(rootView, id);
              if (noticesHtml != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                  id = R.id.prireRoPolicyContainer;
                  LinearLayout prireRoPolicyContainer = ViewBindings.findChildViewById(rootView, id);
                  if (prireRoPolicyContainer != null) {
                    // Reached only after all seven lookups succeed. The cast fails with
                    // ClassCastException if the root is not a LinearLayout.
                    return new FragmentAccountLoginManualActivationBinding((LinearLayout) rootView,
                        button, emailEditText, emailTextInput, formContainer, noticesHtml,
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
    // The exception message carries the resource name of the id that broke the chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
