/*
 * Exposes only the ElevatedLayout root of an inflated layout. inflate delegates to bind, which
 * null-checks and casts the root without looking up any child.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.ElevatedLayout;

public final class BlockImageElevatedBinding {
  @NonNull
  private final ElevatedLayout rootView;

  private BlockImageElevatedBinding(@NonNull ElevatedLayout rootView) {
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
  public static BlockImageElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockImageElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the root; parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(2131623988, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockImageElevatedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other View type.
    return new BlockImageElevatedBinding((ElevatedLayout) rootView);
  }
}
