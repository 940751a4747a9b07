/*
 * Gives typed references to the fragment_scanner_nav layout: a ViewPager with a TabBarLayout, a
 * FrameLayout camera container, a ComposeView, and a nested bottom sheet exposed as its own
 * BottomSheetScannerBinding. Callers inflate the layout or call bind on an existing root; bind
 * finds the five children by id in a fixed order and builds the binding only if every one is
 * present, otherwise throwing a NullPointerException naming the first missing id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.compose.ui.platform.ComposeView;
import common.TabBarLayout;

public final class FragmentScannerNavBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the bottom sheet, so its inner views are reached through this field rather
   * than directly on this class.
   */
  @NonNull
  public final BottomSheetScannerBinding bottomSheet;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabBarLayout tabs;

  private FragmentScannerNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetScannerBinding bottomSheet, @NonNull FrameLayout cameraContainer,
      @NonNull ComposeView composeView, @NonNull ViewPager pager, @NonNull TabBarLayout tabs) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cameraContainer = cameraContainer;
    this.composeView = composeView;
    this.pager = pager;
    this.tabs = tabs;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scanner_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerNavBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named.
    int id;
    // Break-out target for missing views. The bottom sheet is looked up and bound first, so its
    // nested binding is created before cameraContainer, composeView, pager and tabs are checked;
    // if the bottom sheet id itself is missing, nothing after it runs.
    missingId: {
      id = R.id.bottomSheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The found child view, not this root, is handed to BottomSheetScannerBinding.bind, so the
      // nested binding is built from the bottom sheet's subtree.
      BottomSheetScannerBinding binding_bottomSheet = BottomSheetScannerBinding.bind(bottomSheet);

      id = R.id.cameraContainer;
      FrameLayout cameraContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabBarLayout tabs = (TabBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Only the nested binding is stored, not the raw bottomSheet view.
      return new FragmentScannerNavBinding((ConstraintLayout) rootView, binding_bottomSheet,
          cameraContainer, composeView, pager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
