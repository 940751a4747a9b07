/*
 * Wraps the root of a layout whose root is a ContainerRootView and binds no child views. inflate
 * inflates the layout and passes the root to bind, which rejects null and casts it. Only that root
 * is kept, returned typed by getRootLayout and as a View by getRoot.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import o.ContainerRootView;

public final class BlockElevatingContainerBinding {
  private final ContainerRootView rootView;

  private BlockElevatingContainerBinding(ContainerRootView rootView) {
    this.rootView = rootView;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ContainerRootView getRootLayout() {
    return rootView;
  }

  public static BlockElevatingContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockElevatingContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent only when asked. That step
    // needs a non-null parent.
    View root = inflater.inflate(2131623978, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockElevatingContainerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a ContainerRootView.
    return new BlockElevatingContainerBinding((ContainerRootView) rootView);
  }
}
