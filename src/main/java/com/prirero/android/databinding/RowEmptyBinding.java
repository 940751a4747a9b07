/*
 * Binds an empty-state row: a LinearLayout root containing one child view found by the id
 * view_empty. inflate creates the view and delegates to bind, which resolves that child and
 * returns the holder or throws NullPointerException naming it.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;


public final class RowEmptyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewEmpty;

  private RowEmptyBinding(@NonNull LinearLayout rootView, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated row rather than parent. The optional addView below does the
    // attaching.
    View root = inflater.inflate(2131624366, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmptyBinding bind(@NonNull View rootView) {
    // id is set before the lookup, so if the block is left early it still holds the id used in the
    // exception message.
    int id;
    missingId: {
      id = R.id.view_empty;
      // The child is kept as a plain View, so any view type with this id is accepted without a
      // cast.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new RowEmptyBinding((LinearLayout) rootView, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
