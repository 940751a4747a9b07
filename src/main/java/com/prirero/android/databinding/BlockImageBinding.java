/*
 * Binds a RelativeLayout root holding a PhotoImageView and a title TextView, looked up by
 * block_image and block_title. inflate creates the tree and calls bind, which builds the binding
 * only if both are present. Otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import o.PhotoImageView;

public final class BlockImageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoImageView blockImage;

  @NonNull
  public final TextView blockTitle;

  private BlockImageBinding(@NonNull RelativeLayout rootView, @NonNull PhotoImageView blockImage,
      @NonNull TextView blockTitle) {
    this.rootView = rootView;
    this.blockImage = blockImage;
    this.blockTitle = blockTitle;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Same object as getRootView, but typed as View.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflater returns the root; addView attaches it afterwards only when
    // requested.
    View root = inflater.inflate(2131623987, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockImageBinding bind(@NonNull View rootView) {
    // Each required child must be present; otherwise the first missing ID is reported.
    int id;
    // Lookup order decides the report: if both children are absent, only block_image is named,
    // because the first break exits the block.
    missingId: {
      id = R.id.block_image;
      // A view with this ID but another type throws ClassCastException instead of producing the
      // missing-ID message.
      PhotoImageView blockImage = (PhotoImageView) ViewBindings.findChildViewById(rootView, id);
      if (blockImage == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      return new BlockImageBinding((RelativeLayout) rootView, blockImage, blockTitle);
    }
    // The message uses the full resource name resolved from the root's resources, not the bare
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
