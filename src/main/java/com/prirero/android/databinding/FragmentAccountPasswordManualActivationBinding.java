/*
 * Holds typed references to the views of the fragment_account_password_manual_activation layout: a
 * LinearLayout root with a form container, a password text input layout and its edit text, a
 * forgot-password text, a progress bar and a button. Both inflate overloads hand their root to
 * bind. bind resolves six ids in sequence and returns the binding only when every one is found. If
 * any is missing, it throws naming the first one.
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


public final class FragmentAccountPasswordManualActivationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTextInput;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentAccountPasswordManualActivationBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull TextView forgotPasswordTextView,
      @NonNull LinearLayout formContainer, @NonNull EditText passwordEditText,
      @NonNull TextInputLayout passwordTextInput, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.formContainer = formContainer;
    this.passwordEditText = passwordEditText;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPasswordManualActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPasswordManualActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the inflated root, not the parent, as the view handed to bind. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_account_password_manual_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPasswordManualActivationBinding bind(@NonNull View rootView) {
    int id;
    // Order is button, forgotPasswordTextView, formContainer, passwordEditText, passwordTextInput,
    // progressBar. For example, if only passwordEditText is missing, id holds
    // R.id.passwordEditText when the block is left.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
        id = R.id.forgotPasswordTextView;
        TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
        if (forgotPasswordTextView != null) {
          id = R.id.formContainer;
          LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
          if (formContainer != null) {
            id = R.id.passwordEditText;
            // The generic lookup casts at assignment, so a non-EditText view with this id throws
            // ClassCastException here rather than being reported as missing.
            EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText != null) {
              id = R.id.passwordTextInput;
              TextInputLayout passwordTextInput = ViewBindings.findChildViewById(rootView, id);
              if (passwordTextInput != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                  // Only this path creates instances, so every binding holds six found views. The
                  // root must be a LinearLayout for the cast to succeed.
                  return new FragmentAccountPasswordManualActivationBinding((LinearLayout) rootView,
                      button, forgotPasswordTextView, formContainer, passwordEditText,
                      passwordTextInput, progressBar);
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
    // The integer id is converted to its resource name so the thrown message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
