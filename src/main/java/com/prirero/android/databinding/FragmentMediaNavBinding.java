/*
 * Gives typed access to a media navigation layout: a play icon, a loading progress bar, a title
 * text and an ExoPlayer PlayerView. The inflate overloads build the tree from a layout resource
 * and pass its root to bind. bind fetches each child by id, stops at the first absent one and
 * throws a NullPointerException that names it. On success, the root is cast and stored with the
 * children in a new instance whose fields never change.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Holds the views of the media navigation layout, with a ConstraintLayout root. All four child
 * views are required.
 */
public final class FragmentMediaNavBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the same root view that bind searched.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final PlayerView playerView;

  private FragmentMediaNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconPlay, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView mediaTitle, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.iconPlay = iconPlay;
    this.loadingProgressBar = loadingProgressBar;
    this.mediaTitle = mediaTitle;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true. It is attached only after inflation, so
   * bind receives the inflated root rather than the parent.
   */
  @NonNull
  public static FragmentMediaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624122, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Looks up icon_play, loading_progressBar, media_title and player_view in that order. If only
    // player_view is missing, three lookups succeed and id ends as R.id.player_view.
    missingId: {
      id = R.id.icon_play;
      ImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.media_title;
      TextView mediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all four lookups. A root of another type
      // passes the checks and then fails here with ClassCastException.
      return new FragmentMediaNavBinding((ConstraintLayout) rootView, iconPlay,
          loadingProgressBar, mediaTitle, playerView);
    }
    // Converts the id recorded at the break into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
