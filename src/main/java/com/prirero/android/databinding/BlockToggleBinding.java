/*
 * Binds a toggle row layout with a RelativeLayout root to its title and subtitle texts and to both
 * a CheckBoxView and a SwitchView. inflate builds the tree and calls bind, which requires all four
 * children and throws naming the first absent one. Both toggle controls are required, so a layout
 * that carries only one of them cannot be bound.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.infiniti.meetings.R;

import ui.CheckBoxView;
import ui.SwitchView;

public final class BlockToggleBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it.
   */
  private final RelativeLayout rootView;

  public final CheckBoxView toggleCheckbox;

  public final TextView toggleSubtitle;

  public final SwitchView toggleSwitch;

  public final TextView toggleTitle;

  private BlockToggleBinding(RelativeLayout rootView,
      CheckBoxView toggleCheckbox, TextView toggleSubtitle,
      SwitchView toggleSwitch, TextView toggleTitle) {
    this.rootView = rootView;
    this.toggleCheckbox = toggleCheckbox;
    this.toggleSubtitle = toggleSubtitle;
    this.toggleSwitch = toggleSwitch;
    this.toggleTitle = toggleTitle;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static BlockToggleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the view is added after inflation rather
   * than by the inflater.
   */
  public static BlockToggleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624006, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockToggleBinding bind(View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the one not found.
    int id;
    // The lookup order is toggleCheckbox, toggleSubtitle, toggleSwitch, toggleTitle, and the first
    // null stops the search, so a missing subtitle and title report only toggleSubtitle.
    missingId: {
      id = R.id.toggleCheckbox;
      CheckBoxView toggleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (toggleCheckbox == null) {
        break missingId;
      }

      id = R.id.toggleSubtitle;
      TextView toggleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleSubtitle == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchView toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toggleTitle;
      TextView toggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleTitle == null) {
        break missingId;
      }

      // Reached only when all four views are found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new BlockToggleBinding((RelativeLayout) rootView, toggleCheckbox, toggleSubtitle,
          toggleSwitch, toggleTitle);
    }
    // The full resource name, such as one ending in ":id/toggleTitle", is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
