/*
 * Binds a ScrollView-rooted form with eleven required children, among them two TextInputLayouts,
 * headerContainer and formContainer, noticesHtml, a progress bar and prireRoPolicyContainer.
 * inflate builds the tree, and bind looks up every child by id in a fixed order. The constructor
 * runs only after all eleven are found, so each public field is non-null. The first missing id
 * instead ends bind with a NullPointerException naming that resource.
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


/**
 * The constructor is private, so instances come only from bind, which sets every field after all
 * lookups have succeeded.
 */
public final class FragmentEventLoginActivationBinding {
  private final ScrollView rootView;

  public final Button button;

  public final TextView descriptionTextView;

  public final TextInputLayout emailTextInput;

  public final LinearLayout formContainer;

  public final LinearLayout headerContainer;

  public final TextView noticesHtml;

  public final TextView passwordDescriptionTextView;

  public final TextInputLayout passwordTextInput;

  public final ProgressBar progressBar;

  public final LinearLayout prireRoPolicyContainer;

  public final TextView titleTextView;

  /**
   * Arguments are stored as given. bind passes them in field order, so swapping two views of the
   * same type here would go unnoticed by the compiler.
   */
  private FragmentEventLoginActivationBinding(ScrollView rootView, Button button,
      TextView descriptionTextView, TextInputLayout emailTextInput,
      LinearLayout formContainer, LinearLayout headerContainer,
      TextView noticesHtml, TextView passwordDescriptionTextView,
      TextInputLayout passwordTextInput, ProgressBar progressBar,
      LinearLayout prireRoPolicyContainer, TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.emailTextInput = emailTextInput;
    this.formContainer = formContainer;
    this.headerContainer = headerContainer;
    this.noticesHtml = noticesHtml;
    this.passwordDescriptionTextView = passwordDescriptionTextView;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
    this.titleTextView = titleTextView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ScrollView getRootView() {
    return rootView;
  }

  public static FragmentEventLoginActivationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies the root's layout parameters during inflation, but the root joins the
   * parent only when attachToParent is true, which then requires a non-null parent.
   */
  public static FragmentEventLoginActivationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624108, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent child, and ClassCastException when the root
   * is not a ScrollView or a found view is not of its field's type.
   */
  public static FragmentEventLoginActivationBinding bind(View rootView) {
    int id;
    // Each step records its id before looking it up, so after a break the code below can name the
    // exact view that was missing.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // emailTextInput and passwordTextInput are both TextInputLayouts but sit under different
      // ids, so each lookup must use its own id for the right view to land in each field.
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

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      TextView noticesHtml = ViewBindings.findChildViewById(rootView, id);
      if (noticesHtml == null) {
        break missingId;
      }

      id = R.id.passwordDescriptionTextView;
      TextView passwordDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordDescriptionTextView == null) {
        break missingId;
      }

      // If passwordTextInput is missing, the error names its id, and progressBar,
      // prireRoPolicyContainer and titleTextView are never searched.
      id = R.id.passwordTextInput;
      TextInputLayout passwordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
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

      // titleTextView is searched last, so a missing title is reported only when the ten views
      // before it were all found.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the inflated root to be
      // a ScrollView.
      return new FragmentEventLoginActivationBinding((ScrollView) rootView, button,
          descriptionTextView, emailTextInput, formContainer, headerContainer, noticesHtml,
          passwordDescriptionTextView, passwordTextInput, progressBar, prireRoPolicyContainer,
          titleTextView);
    }
    // id holds the id of the view that was not found, and getResourceName turns it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
