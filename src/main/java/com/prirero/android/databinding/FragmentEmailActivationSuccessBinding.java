/*
 * Gives typed access to six required children of a LinearLayout-rooted layout: description,
 * openEmailButton, progressBar, question, resend and title. inflate builds the view tree and
 * passes it to bind. bind looks up each child by id and stops at the first one that is absent, so
 * a binding exists only when all six were found.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.infiniti.meetings.R;


public final class FragmentEmailActivationSuccessBinding {
  private final LinearLayout rootView;

  public final TextView description;

  public final Button openEmailButton;

  public final ProgressBar progressBar;

  public final TextView question;

  public final TextView resend;

  public final TextView title;

  private FragmentEmailActivationSuccessBinding(LinearLayout rootView,
      TextView description, Button openEmailButton,
      ProgressBar progressBar, TextView question, TextView resend,
      TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.openEmailButton = openEmailButton;
    this.progressBar = progressBar;
    this.question = question;
    this.resend = resend;
    this.title = title;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static FragmentEmailActivationSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root is returned unattached even when a parent is given; the
   * parent only informs its layout parameters.
   */
  public static FragmentEmailActivationSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624103, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEmailActivationSuccessBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup so the code after the block can report it. For example,
    // if description, openEmailButton and progressBar are present but question is absent, the
    // exception names question's resource and resend and title are never searched.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.openEmailButton;
      Button openEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (openEmailButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      // title is looked up by the id in com.datadog.android.R, not the app's R, so the layout's
      // title view must use that id.
      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated root is a LinearLayout, and a
      // found child of the wrong type fails when it is assigned.
      return new FragmentEmailActivationSuccessBinding((LinearLayout) rootView, description,
          openEmailButton, progressBar, question, resend, title);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
