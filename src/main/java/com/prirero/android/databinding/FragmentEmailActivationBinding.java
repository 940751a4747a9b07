/*
 * Holds direct references to the eight required child views of one inflated layout and to its
 * ScrollView root, so callers reach each widget through a final field instead of repeated lookups.
 * Either inflate overload creates the view tree and hands it to bind. bind looks up each child by
 * id in a fixed order and builds an instance only when all eight are found. A missing child stops
 * the lookups at that point and throws an exception naming its id, so a returned binding never
 * holds a null field.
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

import o.EmailEditText;

/**
 * The constructor is private, so bind is the only way to get an instance, and that keeps every
 * field checked as non-null.
 */
public final class FragmentEmailActivationBinding {
  private final ScrollView rootView;

  public final Button button;

  public final EmailEditText emailEditText;

  public final TextView emailInputDescription;

  public final TextInputLayout emailTextInput;

  public final LinearLayout formContainer;

  public final TextView noticesHtml;

  public final ProgressBar progressBar;

  public final LinearLayout prireRoPolicyContainer;

  private FragmentEmailActivationBinding(ScrollView rootView, Button button,
      EmailEditText emailEditText, TextView emailInputDescription,
      TextInputLayout emailTextInput, LinearLayout formContainer,
      TextView noticesHtml, ProgressBar progressBar,
      LinearLayout prireRoPolicyContainer) {
    this.rootView = rootView;
    this.button = button;
    this.emailEditText = emailEditText;
    this.emailInputDescription = emailInputDescription;
    this.emailTextInput = emailTextInput;
    this.formContainer = formContainer;
    this.noticesHtml = noticesHtml;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
  }

  /**
   * Returns the same ScrollView as getRootView, typed as a plain View for callers that only need
   * the root.
   */
  public final View getRoot() {
    return getRootView();
  }

  public final ScrollView getRootView() {
    return rootView;
  }

  public static FragmentEmailActivationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToParent false so it can supply the root's
   * layout parameters without adding the root; the root is then added by hand only when asked.
   * With attachToParent true the parent must be non-null, or addView throws.
   */
  public static FragmentEmailActivationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624101, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the NullPointerException for a missing child, this throws ClassCastException if the
   * root is not a ScrollView or if a found view is not of its field's type.
   */
  public static FragmentEmailActivationBinding bind(View rootView) {
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and breaks out of the
    // block, id still holds that view's id. For example, if button is found but emailEditText is
    // not, the message names emailEditText's resource and the six later views are never searched.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EmailEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInputDescription;
      TextView emailInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (emailInputDescription == null) {
        break missingId;
      }

      id = R.id.emailTextInput;
      TextInputLayout emailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      TextView noticesHtml = ViewBindings.findChildViewById(rootView, id);
      if (noticesHtml == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prireRoPolicyContainer;
      LinearLayout prireRoPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (prireRoPolicyContainer == null) {
        break missingId;
      }

      return new FragmentEmailActivationBinding((ScrollView) rootView, button, emailEditText,
          emailInputDescription, emailTextInput, formContainer, noticesHtml, progressBar,
          prireRoPolicyContainer);
    }
    // Converts the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
