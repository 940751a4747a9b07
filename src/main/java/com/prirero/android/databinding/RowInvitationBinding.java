/*
 * Binds an invitation row's two text views, actcode and name, to typed fields. inflate builds the
 * row unattached, optionally adds it to the parent, and calls bind. bind requires both views and
 * reports the first one missing.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.infiniti.meetings.R;


public final class RowInvitationBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actcode;

  @NonNull
  public final TextView name;

  private RowInvitationBinding(@NonNull LinearLayout rootView, @NonNull TextView actcode,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.actcode = actcode;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind gets the row root. When attachToParent is true, parent
    // has to be non-null.
    View root = inflater.inflate(2131624373, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInvitationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search. If actcode is missing, the block is left with id naming
    // actcode, and name is never searched.
    missingId: {
      id = R.id.actcode;
      TextView actcode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actcode == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when both text views were found.
      return new RowInvitationBinding((LinearLayout) rootView, actcode, name);
    }
    // Turns the numeric ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
