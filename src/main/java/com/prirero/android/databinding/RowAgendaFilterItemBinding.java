/*
 * Wraps a row whose root view is itself a CheckableView, so no child lookup is done. The checkbox
 * field and the root are the same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.CheckableView;

public final class RowAgendaFilterItemBinding {
  @NonNull
  private final CheckableView rootView;

  @NonNull
  public final CheckableView checkbox;

  private RowAgendaFilterItemBinding(@NonNull CheckableView rootView,
      @NonNull CheckableView checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final CheckableView getRootView() {
    return rootView;
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated CheckableView instead of the parent, and attaching is done
    // separately below.
    View root = inflater.inflate(2131624357, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterItemBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CheckableView throws ClassCastException at this cast.
    CheckableView checkbox = (CheckableView) rootView;

    return new RowAgendaFilterItemBinding((CheckableView) rootView, checkbox);
  }
}
