/*
 * Binds a layout whose ConstraintLayout root is exposed both through getRoot and as linearLayout2,
 * with a single required TextView child that bind finds by id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.datadog.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowSpotmanSectionHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final TextView title;

  private RowSpotmanSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout2, @NonNull TextView title) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpotmanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpotmanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation only; addView attaches the root when
    // attachToParent is true, and bind then finds title.
    View root = inflater.inflate(2131624392, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpotmanSectionHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // linearLayout2 is the root cast, not a lookup, so it is the same object as rootView. A root
      // that is not a ConstraintLayout throws ClassCastException here before title is searched.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      // title is the only lookup, so when the exception is thrown it always names this id.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new RowSpotmanSectionHeaderBinding((ConstraintLayout) rootView, linearLayout2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
