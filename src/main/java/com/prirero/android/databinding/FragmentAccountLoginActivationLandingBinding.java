/*
 * Holds typed references to the views of the fragment_account_login_activation_landing layout: a
 * LinearLayout root with a button, a description, a login-manually text and a title. The inflate
 * overloads delegate to bind. bind finds those four children by id and builds the binding only
 * when all are present, otherwise it throws naming the first missing id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;


public final class FragmentAccountLoginActivationLandingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView loginManually;

  @NonNull
  public final TextView title;

  private FragmentAccountLoginActivationLandingBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull TextView description, @NonNull TextView loginManually,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.loginManually = loginManually;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLoginActivationLandingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLoginActivationLandingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards makes bind receive the layout root, not
    // the parent. A parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_login_activation_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLoginActivationLandingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as button, description, loginManually, title, and the first null stops the chain
    // with its id still in id.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
        id = R.id.description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description != null) {
          id = R.id.loginManually;
          TextView loginManually = ViewBindings.findChildViewById(rootView, id);
          if (loginManually != null) {
            // The title id is taken from com.datadog.android.R rather than this app's R class. The
            // search still compares only that integer against this layout's children, and it is
            // the id named in the error if no match is found.
            id = com.datadog.android.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
              return new FragmentAccountLoginActivationLandingBinding((LinearLayout) rootView,
                  button, description, loginManually, title);
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
      break missingId;
    }
    // The missing id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
