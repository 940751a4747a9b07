/*
 * Wraps the root of a layout whose root is a ContainerRootView and binds no child views. inflate
 * inflates the layout and hands the root to bind, which null-checks it and casts it. The instance
 * keeps only that root, which getRootLayout returns typed and getRoot returns as a View.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import o.ContainerRootView;

public final class BlockAttachmentElevatedBinding {
  private final ContainerRootView rootView;

  private BlockAttachmentElevatedBinding(ContainerRootView rootView) {
    this.rootView = rootView;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ContainerRootView getRootLayout() {
    return rootView;
  }

  public static BlockAttachmentElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockAttachmentElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent only when asked. That step
    // needs a non-null parent.
    View root = inflater.inflate(2131623974, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockAttachmentElevatedBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a ContainerRootView.
    return new BlockAttachmentElevatedBinding((ContainerRootView) rootView);
  }
}
