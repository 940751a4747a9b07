/*
 * Wraps a placeholder layout with a ConstraintLayout root that contains a button, an image, and a
 * title and description text. Both inflate methods end in bind, which looks up the four children
 * by id in field order and throws, naming the first one not found. noDataCL is not a child but the
 * root itself, so it and getRoot hold the same view.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class NoDataPlaceholderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton noDataButton;

  @NonNull
  public final ConstraintLayout noDataCL;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final TextView noDataTitle;

  private NoDataPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton noDataButton, @NonNull ConstraintLayout noDataCL,
      @NonNull TextView noDataDescription, @NonNull ImageView noDataImg,
      @NonNull TextView noDataTitle) {
    this.rootView = rootView;
    this.noDataButton = noDataButton;
    this.noDataCL = noDataCL;
    this.noDataDescription = noDataDescription;
    this.noDataImg = noDataImg;
    this.noDataTitle = noDataTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterwards so that inflate
    // returns the new root rather than the parent.
    View root = inflater.inflate(2131624209, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The id names differ in form from the field names (no_data_button for noDataButton); only
      // the id matters for the lookup.
      id = R.id.no_data_button;
      MaterialButton noDataButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (noDataButton == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup, so it cannot be missing; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout noDataCL = (ConstraintLayout) rootView;

      id = R.id.no_data_description;
      TextView noDataDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImg;
      ImageView noDataImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noDataImg == null) {
        break missingId;
      }

      id = R.id.no_data_title;
      TextView noDataTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataTitle == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as noDataCL.
      return new NoDataPlaceholderBinding((ConstraintLayout) rootView, noDataButton, noDataCL,
          noDataDescription, noDataImg, noDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
