/*
 * Binds a layout whose ContainerRootView root holds a LinearLayout and an ImageView found by id.
 * Callers either use inflate, which inflates the layout and calls bind, or call bind on an
 * existing root. bind looks up blockCardLayout and then cardBlockPlaceholder, and throws naming
 * the first id it cannot find. rootCardView and rootView end up as the same object.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import o.ContainerRootView;

public final class BlockCardBinding {
  private final ContainerRootView rootView;

  public final LinearLayout blockCardLayout;

  public final ImageView cardBlockPlaceholder;

  /**
   * This field is not looked up. bind sets it to the root view itself, so it is the same reference
   * that getRootLayout returns.
   */
  public final ContainerRootView rootCardView;

  private BlockCardBinding(ContainerRootView rootView, LinearLayout blockCardLayout,
      ImageView cardBlockPlaceholder, ContainerRootView rootCardView) {
    this.rootView = rootView;
    this.blockCardLayout = blockCardLayout;
    this.cardBlockPlaceholder = cardBlockPlaceholder;
    this.rootCardView = rootCardView;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ContainerRootView getRootLayout() {
    return rootView;
  }

  public static BlockCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, the inflater returns the root rather than the parent. A non-null
    // parent is required when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(2131623976, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = com.infiniti.meetings.R.id.blockCardLayout;
      LinearLayout blockCardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (blockCardLayout == null) {
        break missingId;
      }

      id = com.infiniti.meetings.R.id.cardBlockPlaceholder;
      ImageView cardBlockPlaceholder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardBlockPlaceholder == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ContainerRootView.
      ContainerRootView rootCardView = (ContainerRootView) rootView;

      return new BlockCardBinding((ContainerRootView) rootView, blockCardLayout, cardBlockPlaceholder, rootCardView);
    }
    // id still holds the id of the failed lookup. For example, it is cardBlockPlaceholder's id
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
