/*
 * Connects a ScrollView-rooted form layout to typed fields for its button, description text, form
 * container, linearLayout6 and title text. inflate creates the views, and bind fills the fields
 * through id lookups that stop at the first missing view. Callers get either a complete binding or
 * an exception, and no partial instance is ever built.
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

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds five required views; linearLayout6 is typed as ConstraintLayout, so the view with that id
 * must be of that type.
 */
public final class FragmentEmailFormActivationBinding {
  private final ScrollView rootView;

  public final Button button;

  public final TextView descriptionTextView;

  public final LinearLayout formContainer;

  public final ConstraintLayout linearLayout6;

  public final TextView titleTextView;

  private FragmentEmailFormActivationBinding(ScrollView rootView, Button button,
      TextView descriptionTextView, LinearLayout formContainer,
      ConstraintLayout linearLayout6, TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.formContainer = formContainer;
    this.linearLayout6 = linearLayout6;
    this.titleTextView = titleTextView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ScrollView getRootView() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root takes no layout parameters from a container and is not
   * attached to anything.
   */
  public static FragmentEmailFormActivationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null, since the root is added to it by
   * hand after inflation.
   */
  public static FragmentEmailFormActivationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624105, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEmailFormActivationBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it names the view that was not
    // found.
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

      id = R.id.formContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      // The found view is assigned to ConstraintLayout; a view of another type under this id
      // fails at this point.
      ConstraintLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      // titleTextView is looked up last, so its absence is reported only when the four earlier
      // views were all found.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated root is a ScrollView.
      return new FragmentEmailFormActivationBinding((ScrollView) rootView, button,
          descriptionTextView, formContainer, linearLayout6, titleTextView);
    }
    // The numeric id is turned into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
