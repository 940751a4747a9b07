/*
 * Binds a tree whose only named child is a live player under a ConstraintLayout root. inflate
 * builds the tree from its layout resource and always routes it through bind. bind either returns
 * an immutable holder or throws naming the missing id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import o.LivePlayerView;

public final class FragmentVirtualSessionPipBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LivePlayerView livePlayerView;

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentVirtualSessionPipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LivePlayerView livePlayerView) {
    this.rootView = rootView;
    this.livePlayerView = livePlayerView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps bind working on the new root. Attaching happens only
    // by hand, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131624151, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required lookup, so any failure reports live_player_view.
      id = R.id.live_player_view;
      LivePlayerView livePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentVirtualSessionPipBinding((ConstraintLayout) rootView, livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
