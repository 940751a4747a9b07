/*
 * Binds a full-screen video layout made of a progress bar, the video view and two volume icons,
 * all required. inflate builds the tree and delegates to bind, which checks the four children in
 * order, throws naming the first missing id, and otherwise wraps them together with the
 * FrameLayout root.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.infiniti.meetings.R;

import common.FullScreenVideoView;

/**
 * 뷰 바인딩을 구현하는 Fragment 레이아웃 관련 작업 관련 관리 모듈
 */
public final class FragmentFeedVideoFullscreenBinding {
  private final FrameLayout rootView;

  public final ProgressBar progressBar;

  public final FullScreenVideoView pvFullScreen;

  /**
   * volumeOff and volumeOn are separate views, and both must exist for bind to succeed.
   */
  public final ImageView volumeOff;

  public final ImageView volumeOn;

  private FragmentFeedVideoFullscreenBinding(FrameLayout rootView,
      ProgressBar progressBar, FullScreenVideoView pvFullScreen,
      ImageView volumeOff, ImageView volumeOn) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.pvFullScreen = pvFullScreen;
    this.volumeOff = volumeOff;
    this.volumeOn = volumeOn;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final FrameLayout getRootLayout() {
    return rootView;
  }

  public static FragmentFeedVideoFullscreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFeedVideoFullscreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(2131624111, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFeedVideoFullscreenBinding bind(View rootView) {
    // Each lookup records its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pvFullScreen;
      FullScreenVideoView pvFullScreen = (FullScreenVideoView) ViewBindings.findChildViewById(rootView, id);
      if (pvFullScreen == null) {
        break missingId;
      }

      id = R.id.volumeOff;
      ImageView volumeOff = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeOff == null) {
        break missingId;
      }

      id = R.id.volumeOn;
      ImageView volumeOn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeOn == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException after all
      // four lookups have passed.
      return new FragmentFeedVideoFullscreenBinding((FrameLayout) rootView, progressBar,
          pvFullScreen, volumeOff, volumeOn);
    }
    // Reached only through a break; if pvFullScreen is missing, id equals R.id.pvFullScreen, and
    // volumeOff and volumeOn are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
