/*
 * Binds the text block layout, whose root is a ConstraintLayout, to typed references for nine
 * child views. These are the body, subtitle and title texts, the left, right and title images, a
 * side tag view, a barrier view and a text container. inflate creates the tree and passes it to
 * bind, which checks the children in declaration order and throws on the first missing one. The
 * elevated text block reuses this bind on its included content view.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infiniti.meetings.R;

import o.BarrierView;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.PhotoImageView;

public final class BlockTextBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind, unlike the RootFrame roots of the other
   * block bindings.
   */
  private final ConstraintLayout rootView;

  public final TextView blockBody;

  public final PhotoImageView blockLeftImage;

  public final PhotoImageView blockRightImage;

  public final TextView blockSubtitle;

  public final TextView blockTitle;

  public final ImageView blockTitleImage;

  /**
   * Held as plain View, so any view type under this id is accepted.
   */
  public final View colouredSideTag;

  public final BarrierView leftBarrier;

  public final LinearLayout llTexts;

  /**
   * Private, filled only by bind with views it has found.
   */
  private BlockTextBinding(ConstraintLayout rootView, TextView blockBody,
      PhotoImageView blockLeftImage, PhotoImageView blockRightImage,
      TextView blockSubtitle, TextView blockTitle,
      ImageView blockTitleImage, View colouredSideTag,
      BarrierView leftBarrier, LinearLayout llTexts) {
    this.rootView = rootView;
    this.blockBody = blockBody;
    this.blockLeftImage = blockLeftImage;
    this.blockRightImage = blockRightImage;
    this.blockSubtitle = blockSubtitle;
    this.blockTitle = blockTitle;
    this.blockTitleImage = blockTitleImage;
    this.colouredSideTag = colouredSideTag;
    this.leftBarrier = leftBarrier;
    this.llTexts = llTexts;
  }

  /**
   * Returns the same object as getRootView, exposed as View.
   */
  public final View getRoot() {
    return getRootView();
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  public static BlockTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is left to the next step.
    View root = inflater.inflate(2131624004, parent, false);
    // Needs a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockTextBinding bind(View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the one not found.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null, so bind fails on this
      // first id.
      id = R.id.block_body;
      TextView blockBody = ViewBindings.findChildViewById(rootView, id);
      if (blockBody == null) {
        break missingId;
      }

      id = R.id.block_left_image;
      PhotoImageView blockLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (blockLeftImage == null) {
        break missingId;
      }

      id = R.id.block_right_image;
      PhotoImageView blockRightImage = ViewBindings.findChildViewById(rootView, id);
      if (blockRightImage == null) {
        break missingId;
      }

      id = R.id.block_subtitle;
      TextView blockSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (blockSubtitle == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.block_title_image;
      ImageView blockTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (blockTitleImage == null) {
        break missingId;
      }

      id = R.id.coloured_side_tag;
      View colouredSideTag = ViewBindings.findChildViewById(rootView, id);
      if (colouredSideTag == null) {
        break missingId;
      }

      id = R.id.left_barrier;
      BarrierView leftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.llTexts;
      LinearLayout llTexts = ViewBindings.findChildViewById(rootView, id);
      if (llTexts == null) {
        // The lookups stop at the first null, so if block_title and llTexts were both absent, only
        // block_title would be named.
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new BlockTextBinding((ConstraintLayout) rootView, blockBody, blockLeftImage,
          blockRightImage, blockSubtitle, blockTitle, blockTitleImage, colouredSideTag, leftBarrier,
          llTexts);
    }
    // Converts the id to its full resource name for the exception text, for example one ending in
    // ":id/left_barrier".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
