/*
 * Binds a row layout with a FrameLayout root, five children found by id and the root itself
 * exposed again as profileContainer. inflate builds the tree and hands it to bind. bind constructs
 * the binding only if every child is found and otherwise throws with the resource name of the
 * missing id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import o.PhotoImageView;

public final class RowSpotmanNewProfileBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View backgroundOverlay;

  /**
   * Typed as PhotoImageView, so the view carrying this id must be that class or a subclass.
   */
  @NonNull
  public final PhotoImageView image;

  @NonNull
  public final FrameLayout profileContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowSpotmanNewProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull View backgroundOverlay,
      @NonNull PhotoImageView image, @NonNull FrameLayout profileContainer,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundOverlay = backgroundOverlay;
    this.image = image;
    this.profileContainer = profileContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpotmanNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpotmanNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params for that parent;
    // attaching happens only through addView below.
    View root = inflater.inflate(2131624390, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpotmanNewProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, R.id.backgroundImage);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.backgroundOverlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, R.id.backgroundOverlay);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.image;
      // The generic lookup casts its result at this assignment, so a view with this id of another
      // type throws ClassCastException instead of reaching the null check.
      PhotoImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      // profileContainer is the root itself, so it is the same object as rootView, and no id is
      // set or checked for it.
      FrameLayout profileContainer = (FrameLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.datadog.android.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new RowSpotmanNewProfileBinding((FrameLayout) rootView, backgroundImage,
          backgroundOverlay, image, profileContainer, subtitle, title);
    }
    // With backgroundImage and subtitle both absent, the block exits at the first check, so only
    // backgroundImage appears in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
