package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import o.BindingRootLayout;
import o.LivePlayerView;
import o.ViewFinder;

/**
 * Binding for a layout holding only the interactive container and the live player; both must be
 * present.
 */
public final class FragmentVirtualSessionLandBinding {
  @NonNull
  private final BindingRootLayout rootView;

  @NonNull
  public final BindingRootLayout interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  /**
   * Same root as getRootLayout, typed as View.
   */
  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentVirtualSessionLandBinding(@NonNull BindingRootLayout rootView,
      @NonNull BindingRootLayout interactiveContainer, @NonNull LivePlayerView livePlayerView) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
  }

  @NonNull
  public final BindingRootLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, if requested, is done next and needs a non-null parent.
    View root = inflater.inflate(2131624150, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.interactive_container;
      BindingRootLayout interactiveContainer = ViewFinder.findChildViewById(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      LivePlayerView livePlayerView = ViewFinder.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      return new FragmentVirtualSessionLandBinding((BindingRootLayout) rootView,
          interactiveContainer, livePlayerView);
    }
    // id still holds the id whose lookup failed, which turns into a readable resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
