/*
 * Exposes only the ElevatedLayout root of an inflated layout, with no child fields. inflate
 * creates the tree and passes it to bind, which null-checks the root and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.ElevatedLayout;

public final class BlockFeedTopicElevatedBinding {
  @NonNull
  private final ElevatedLayout rootView;

  private BlockFeedTopicElevatedBinding(@NonNull ElevatedLayout rootView) {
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
  public static BlockFeedTopicElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623984, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding bind(@NonNull View rootView) {
    // The check is explicit because @NonNull is not enforced at run time. A null root fails here
    // with the message rootView; a root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockFeedTopicElevatedBinding((ElevatedLayout) rootView);
  }
}
