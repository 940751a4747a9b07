/*
 * Exposes only an ElevatedLayout root. inflate delegates to bind, which does no child lookups,
 * only a null check and a cast.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.ElevatedLayout;

public final class BlockListElevatedBinding {
  @NonNull
  private final ElevatedLayout rootView;

  /**
   * Private, reachable only through bind.
   */
  private BlockListElevatedBinding(@NonNull ElevatedLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ElevatedLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockListElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then optionally calls addView, so bind sees the root and not parent.
    View root = inflater.inflate(2131623990, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListElevatedBinding bind(@NonNull View rootView) {
    // Guards against a null root explicitly, because @NonNull is not checked at run time; the
    // exception message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockListElevatedBinding((ElevatedLayout) rootView);
  }
}
