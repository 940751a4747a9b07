/*
 * Binds a view tree that consists only of a ConstraintLayout root, which the binding exposes
 * twice: privately as rootView and publicly as virtualSessionContainer. inflate creates the tree
 * and delegates to bind. Because no children are looked up, the only failures are a null root or a
 * root that is not a ConstraintLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityVirtualSessionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout virtualSessionContainer;

  private ActivityVirtualSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout virtualSessionContainer) {
    this.rootView = rootView;
    this.virtualSessionContainer = virtualSessionContainer;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so a true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(2131623967, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualSessionBinding bind(@NonNull View rootView) {
    // A null cast would not fail, so this check is what stops a binding from holding null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-ConstraintLayout root throws ClassCastException. The cast yields the same instance
    // stored as rootView.
    ConstraintLayout virtualSessionContainer = (ConstraintLayout) rootView;

    return new ActivityVirtualSessionBinding((ConstraintLayout) rootView,
        virtualSessionContainer);
  }
}
