/*
 * Gives typed access to the nine child views of an inflated layout whose root is a RelativeLayout.
 * Callers use one of the inflate overloads, which inflate the layout and pass its root to bind, or
 * call bind on a root they already have. bind looks each child up by id in a fixed order and
 * builds an instance only if every lookup succeeds; otherwise it throws. Every field is final and
 * set once in the private constructor.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import o.VideoPlayerView;

public final class BlockAttachmentContentBinding {
  /**
   * The root of the bound hierarchy; getRootLayout returns it as a RelativeLayout and getRoot
   * returns it as a plain View.
   */
  private final RelativeLayout rootView;

  public final Button btnRemove;

  public final ImageView ivCamera;

  public final ImageView ivGallery;

  public final ImageView ivImage;

  public final LinearLayout llPreview;

  public final VideoPlayerView pvVideo;

  public final RelativeLayout rlCamera;

  public final RelativeLayout rlGallery;

  public final RelativeLayout rlPicker;

  private BlockAttachmentContentBinding(RelativeLayout rootView, Button btnRemove,
      ImageView ivCamera, ImageView ivGallery, ImageView ivImage, LinearLayout llPreview,
      VideoPlayerView pvVideo, RelativeLayout rlCamera, RelativeLayout rlGallery,
      RelativeLayout rlPicker) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.ivImage = ivImage;
    this.llPreview = llPreview;
    this.pvVideo = pvVideo;
    this.rlCamera = rlCamera;
    this.rlGallery = rlGallery;
    this.rlPicker = rlPicker;
  }

  /**
   * Returns the same object as getRootLayout, only widened to View.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  public static BlockAttachmentContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockAttachmentContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The int is the layout resource id. Passing false makes the inflater return the inflated root
    // rather than the parent, while a non-null parent still supplies its layout params.
    View root = inflater.inflate(2131623973, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockAttachmentContentBinding bind(View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // Every null lookup breaks out of this labelled block, and only the fully successful path
    // returns from inside it. Because of the order, the first missing view is the one reported.
    // For example, if ivCamera and rlPicker are both absent, the message names ivCamera.
    missingId: {
      id = com.infiniti.meetings.R.id.btnRemove;
      // A view with this id that is not a Button causes a ClassCastException. Each later cast
      // behaves the same way for its own type.
      Button btnRemove = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = com.infiniti.meetings.R.id.ivCamera;
      ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = com.infiniti.meetings.R.id.ivGallery;
      ImageView ivGallery = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = com.infiniti.meetings.R.id.ivImage;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = com.infiniti.meetings.R.id.llPreview;
      LinearLayout llPreview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = com.infiniti.meetings.R.id.pvVideo;
      VideoPlayerView pvVideo = (VideoPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = com.infiniti.meetings.R.id.rlCamera;
      RelativeLayout rlCamera = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = com.infiniti.meetings.R.id.rlGallery;
      RelativeLayout rlGallery = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlGallery == null) {
        break missingId;
      }

      id = com.infiniti.meetings.R.id.rlPicker;
      RelativeLayout rlPicker = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPicker == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws a ClassCastException.
      return new BlockAttachmentContentBinding((RelativeLayout) rootView, btnRemove, ivCamera, ivGallery, ivImage, llPreview, pvVideo, rlCamera, rlGallery, rlPicker);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
