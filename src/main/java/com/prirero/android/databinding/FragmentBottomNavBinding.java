/*
 * Binds a layout rooted in a ConstraintLayout that holds a bottom navigation bar and a
 * CoordinatorLayout for snackbars. inflate builds the tree from a fixed layout resource and passes
 * the root to bind. bind first takes the root as bottomLayoutContainer and then searches for the
 * two children. A binding is built only when both children are present.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import common.BottomNavigationBar;

public final class FragmentBottomNavBinding {
  @NonNull
  public final ConstraintLayout bottomLayoutContainer;

  @NonNull
  public final BottomNavigationBar bottomNavigation;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  /**
   * The root is passed twice, as rootView and as bottomLayoutContainer, so both fields refer to
   * one object.
   */
  private FragmentBottomNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayoutContainer,
      @NonNull BottomNavigationBar bottomNavigation,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.bottomLayoutContainer = bottomLayoutContainer;
    this.bottomNavigation = bottomNavigation;
    this.snackbarContainer = snackbarContainer;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent by hand only when attachToParent is true; in
   * that case parent must not be null.
   */
  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624094, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast comes before any lookup. A root that is not a ConstraintLayout therefore throws
   * ClassCastException before either child is checked.
   */
  @NonNull
  public static FragmentBottomNavBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      ConstraintLayout bottomLayoutContainer = (ConstraintLayout) rootView;

      id = R.id.bottom_navigation;
      BottomNavigationBar bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      return new FragmentBottomNavBinding((ConstraintLayout) rootView, bottomLayoutContainer,
          bottomNavigation, snackbarContainer);
    }
    // Reached by a break after a null lookup, so id holds that view's id, either bottom_navigation
    // or snackbarContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
