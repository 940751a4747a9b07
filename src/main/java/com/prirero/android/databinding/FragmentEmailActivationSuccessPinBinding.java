/*
 * Wraps a ScrollView-rooted layout and its seven required children, among them a RelativeLayout
 * held as digitPlaceholder, an invalidPin text and a progress bar. inflate creates the tree, and
 * bind resolves each child by id in declaration order. The first missing child ends the search
 * with a NullPointerException naming its resource. All fields are final and set once in the
 * private constructor, so they stay fixed after bind returns.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.infiniti.meetings.R;


public final class FragmentEmailActivationSuccessPinBinding {
  private final ScrollView rootView;

  public final TextView description;

  public final RelativeLayout digitPlaceholder;

  public final TextView invalidPin;

  public final TextView openEmailLabel;

  public final ProgressBar progressBar;

  public final TextView resend;

  public final TextView title;

  private FragmentEmailActivationSuccessPinBinding(ScrollView rootView,
      TextView description, RelativeLayout digitPlaceholder,
      TextView invalidPin, TextView openEmailLabel,
      ProgressBar progressBar, TextView resend, TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.digitPlaceholder = digitPlaceholder;
    this.invalidPin = invalidPin;
    this.openEmailLabel = openEmailLabel;
    this.progressBar = progressBar;
    this.resend = resend;
    this.title = title;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ScrollView getRootView() {
    return rootView;
  }

  public static FragmentEmailActivationSuccessPinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to the parent by hand only when attachToParent is true, and in that case a
   * null parent makes addView throw.
   */
  public static FragmentEmailActivationSuccessPinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624104, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for an absent child, and ClassCastException when the root is not a
   * ScrollView or a found view does not match its field's type.
   */
  public static FragmentEmailActivationSuccessPinBinding bind(View rootView) {
    int id;
    // Leaving this labelled block early skips the constructor, so no binding is built with a null
    // field.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The field digitPlaceholder is filled from the id digit_placeholder, and the view under
      // that id must be a RelativeLayout or the assignment throws ClassCastException.
      id = R.id.digit_placeholder;
      RelativeLayout digitPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (digitPlaceholder == null) {
        break missingId;
      }

      id = R.id.invalidPin;
      TextView invalidPin = ViewBindings.findChildViewById(rootView, id);
      if (invalidPin == null) {
        break missingId;
      }

      id = R.id.openEmailLabel;
      TextView openEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (openEmailLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      // title takes its id from com.datadog.android.R, so the layout's title view must carry that
      // id.
      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups found their views, so every argument here
      // is non-null.
      return new FragmentEmailActivationSuccessPinBinding((ScrollView) rootView, description,
          digitPlaceholder, invalidPin, openEmailLabel, progressBar, resend, title);
    }
    // id still holds the last id looked up, which is the one that failed. For example, if
    // progressBar is absent, resend and title are never searched and progressBar's resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
