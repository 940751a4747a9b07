/*
 * Wraps a toast layout whose root is a ToastLayout holding one message TextView. inflate and bind
 * are the only way to build it: inflate creates the root, and bind fetches the message view,
 * throwing if it is absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import o.ToastLayout;

public final class OnlineToastBinding {
  @NonNull
  private final ToastLayout rootView;

  @NonNull
  public final TextView toastMessage;

  private OnlineToastBinding(@NonNull ToastLayout rootView, @NonNull TextView toastMessage) {
    this.rootView = rootView;
    this.toastMessage = toastMessage;
  }

  @NonNull
  public ToastLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new root here only because attach is false; the parent, if given, just
    // supplies layout params, and the root is attached to it below.
    View root = inflater.inflate(2131624226, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.toast_message;
      TextView toastMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ToastLayout.
      return new OnlineToastBinding((ToastLayout) rootView, toastMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
