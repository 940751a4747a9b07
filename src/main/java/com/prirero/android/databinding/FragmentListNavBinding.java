/*
 * Holds references to the views of a layout whose root is a SwipeRefreshContainer. These are a
 * ButtonContainer, a FastScrollerView, a RecyclerView, a ProgressBar, a FrameLayout, and a nested
 * HeaderFiltersBinding for the header view. The inflate overloads create the root and pass it to
 * bind, which resolves each child in order and throws on the first one missing. The root is
 * exposed both through getRootView and through the swipeRefreshLayout field, and both refer to the
 * same object.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.infiniti.meetings.R;

import ui.ButtonContainer;
import ui.FastScrollerView;
import ui.SwipeRefreshContainer;

public final class FragmentListNavBinding {
  @NonNull
  private final SwipeRefreshContainer rootView;

  @NonNull
  public final ButtonContainer buttonContainer;

  @NonNull
  public final FastScrollerView fastScroller;

  /**
   * A nested binding rather than a view; its own fields are resolved by HeaderFiltersBinding.bind
   * on the view found under this id.
   */
  @NonNull
  public final HeaderFiltersBinding headerFiltersContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final SwipeRefreshContainer swipeRefreshLayout;

  @NonNull
  public final FrameLayout toolbar;

  private FragmentListNavBinding(@NonNull SwipeRefreshContainer rootView,
      @NonNull ButtonContainer buttonContainer, @NonNull FastScrollerView fastScroller,
      @NonNull HeaderFiltersBinding headerFiltersContainer, @NonNull RecyclerView list,
      @NonNull ProgressBar loadingProgressBar, @NonNull SwipeRefreshContainer swipeRefreshLayout,
      @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.fastScroller = fastScroller;
    this.headerFiltersContainer = headerFiltersContainer;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final SwipeRefreshContainer getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentListNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(2131624115, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_container;
      ButtonContainer buttonContainer = (ButtonContainer) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.fast_scroller;
      FastScrollerView fastScroller = (FastScrollerView) ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.header_filters_container;
      View headerFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerFiltersContainer == null) {
        break missingId;
      }
      // The header is bound as soon as its view is found, so any failure inside
      // HeaderFiltersBinding.bind surfaces before the remaining lookups here run.
      HeaderFiltersBinding binding_headerFiltersContainer = HeaderFiltersBinding.bind(headerFiltersContainer);

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Not looked up: this field is the root itself, because findChildViewById searches only
      // below the root. id is left unchanged at this step.
      SwipeRefreshContainer swipeRefreshLayout = (SwipeRefreshContainer) rootView;

      id = R.id.toolbar;
      FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a SwipeRefreshContainer.
      return new FragmentListNavBinding((SwipeRefreshContainer) rootView, buttonContainer, fastScroller,
          binding_headerFiltersContainer, list, loadingProgressBar, swipeRefreshLayout, toolbar);
    }
    // Example: if list is absent, id was last set to R.id.list, so the exception message carries
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
