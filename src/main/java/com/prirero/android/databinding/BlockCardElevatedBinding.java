/*
 * Binds a layout whose ContainerRootView root holds a LinearLayout and an ImageView found by id,
 * matching the field set of BlockCardBinding. inflate inflates the layout and passes the root to
 * bind, and bind can also wrap an existing root. Lookups run in a fixed order, and the first
 * missing id is reported in a NullPointerException. The root is stored twice, as rootView and as
 * rootCardView.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import o.ContainerRootView;

public final class BlockCardElevatedBinding {
  private final ContainerRootView rootView;

  public final LinearLayout blockCardLayout;

  public final ImageView cardBlockPlaceholder;

  /**
   * bind sets this to the root view rather than searching for it, so it is identical to rootView.
   */
  public final ContainerRootView rootCardView;

  private BlockCardElevatedBinding(ContainerRootView rootView, LinearLayout blockCardLayout,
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

  public static BlockCardElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockCardElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, the inflater returns the root. The parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(2131623977, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockCardElevatedBinding bind(View rootView) {
    int id;
    // Leaving this labelled block by a break means a lookup returned null. The id variable then
    // names that view in the exception.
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

      return new BlockCardElevatedBinding((ContainerRootView) rootView, blockCardLayout, cardBlockPlaceholder, rootCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
