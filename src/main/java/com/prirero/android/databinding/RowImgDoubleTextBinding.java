/*
 * Binds a two-line row with an image, an arrow, a title and a subtitle to typed fields. inflate
 * creates the row unattached, optionally adds it to the parent, and calls bind. bind looks up each
 * child by ID and fails on the first missing one. One field, the container, is the root view
 * itself rather than a looked-up child.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.infiniti.meetings.R;


public final class RowImgDoubleTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageArrow;

  /**
   * Refers to the same object that getRoot returns; bind sets it from the root and does not search
   * for it.
   */
  @NonNull
  public final RelativeLayout rowImgDoubleContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowImgDoubleTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageArrow, @NonNull RelativeLayout rowImgDoubleContainer,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.rowImgDoubleContainer = rowImgDoubleContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImgDoubleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImgDoubleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the result is the row root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(2131624371, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImgDoubleTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first, so a break leaves id set to the missing view's ID.
    // The checks run in order image, image_arrow, subtitle, title, so only the first absent view
    // is reported.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      // No lookup is done here and id is not changed: the container is the root cast to
      // RelativeLayout, so it can never be reported as missing.
      RelativeLayout rowImgDoubleContainer = (RelativeLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when image, imageArrow, subtitle and title were all found. The root is passed
      // twice, as rootView and as the container.
      return new RowImgDoubleTextBinding((RelativeLayout) rootView, image, imageArrow,
          rowImgDoubleContainer, subtitle, title);
    }
    // Looks up the resource name of the failed ID to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
