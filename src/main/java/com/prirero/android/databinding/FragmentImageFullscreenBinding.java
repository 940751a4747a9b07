/*
 * Binds a full-screen image layout, holding its preview view and toolbar under a ConstraintLayout
 * root. inflate delegates to bind, which requires both children and throws naming the first one
 * absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import common.ImagePreviewView;

/**
 * 뷰 바인딩을 구현하는 Fragment 레이아웃 관련 작업 관련 관리 모듈
 */
public final class FragmentImageFullscreenBinding {
  /**
   * Root of the inflated layout; bind casts the given view to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImagePreviewView imagePreview;

  public final Toolbar toolbar;

  /**
   * Called only from bind, once both children have been found.
   */
  private FragmentImageFullscreenBinding(ConstraintLayout rootView,
      ImagePreviewView imagePreview, Toolbar toolbar) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.toolbar = toolbar;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static FragmentImageFullscreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentImageFullscreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards through addView, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(2131624113, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentImageFullscreenBinding bind(View rootView) {
    // Each lookup records its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.imagePreview;
      ImagePreviewView imagePreview = (ImagePreviewView) ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after both lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentImageFullscreenBinding((ConstraintLayout) rootView, imagePreview,
          toolbar);
    }
    // id holds whichever lookup failed: R.id.imagePreview if the preview is absent, otherwise
    // R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
