/*
 * Binds the activity's view tree: a DiagnosticGestureLayout root, which is also exposed as
 * activityContainer, plus a FragmentContainerView, a CoordinatorLayout, a ConstraintLayout and a
 * nested watermark sub-layout. inflate builds the tree and hands it to bind. bind casts the root
 * first, then resolves the children in a fixed order and stops at the first absent one with a
 * NullPointerException naming its resource. The watermark child is not kept as a plain View; it
 * goes to WatermarkBinding.bind, so that nested binding's own checks run as part of this one.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.infiniti.meetings.R;

import common.DiagnosticGestureLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityPrireroBinding {
  @NonNull
  private final DiagnosticGestureLayout rootView;

  /**
   * Refers to the same object as rootView, so this field and getRootView return the same instance.
   */
  @NonNull
  public final DiagnosticGestureLayout activityContainer;

  @NonNull
  public final FragmentContainerView flBottomNavigation;

  @NonNull
  public final CoordinatorLayout inAppNotificationCoordinatorLayout;

  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  /**
   * Holds the binding built from the view found under R.id.watermark, not the View itself.
   */
  @NonNull
  public final WatermarkBinding watermark;

  private ActivityPrireroBinding(@NonNull DiagnosticGestureLayout rootView,
      @NonNull DiagnosticGestureLayout activityContainer,
      @NonNull FragmentContainerView flBottomNavigation,
      @NonNull CoordinatorLayout inAppNotificationCoordinatorLayout,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull WatermarkBinding watermark) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.flBottomNavigation = flBottomNavigation;
    this.inAppNotificationCoordinatorLayout = inAppNotificationCoordinatorLayout;
    this.mainConstraintLayout = mainConstraintLayout;
    this.watermark = watermark;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final DiagnosticGestureLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added only if attachToParent is true. In that
    // case parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(2131623965, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrireroBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the failure path after the block can name it.
    int id;
    missingId: {
      // The root doubles as activityContainer; any root other than an DiagnosticGestureLayout fails
      // here with ClassCastException before any child lookup.
      DiagnosticGestureLayout activityContainer = (DiagnosticGestureLayout) rootView;

      id = R.id.flBottomNavigation;
      FragmentContainerView flBottomNavigation =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (flBottomNavigation == null) {
        break missingId;
      }

      id = R.id.inAppNotificationCoordinatorLayout;
      CoordinatorLayout inAppNotificationCoordinatorLayout =
          (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.main_constraint_layout;
      ConstraintLayout mainConstraintLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.watermark;
      // Looked up as a plain View because it is used only as input to WatermarkBinding.bind.
      View watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }
      // Any exception thrown inside WatermarkBinding.bind leaves this method unchanged rather than
      // going through the missingId path below.
      WatermarkBinding watermarkBinding = WatermarkBinding.bind(watermark);

      return new ActivityPrireroBinding((DiagnosticGestureLayout) rootView, activityContainer,
          flBottomNavigation, inAppNotificationCoordinatorLayout, mainConstraintLayout,
          watermarkBinding);
    }
    // Reached only by a break, so id is the first missing child in lookup order. For example, if
    // both flBottomNavigation and watermark are absent, the message names flBottomNavigation,
    // because the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
