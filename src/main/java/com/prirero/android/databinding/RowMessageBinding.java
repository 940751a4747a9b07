/*
 * Binds a message row to typed fields: body, time and title text, an orb image and a sender photo
 * view. inflate builds the row unattached, optionally adds it to the parent, and passes it to
 * bind. bind finds each child by ID, casts it to its field type, and throws on the first one it
 * cannot find.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.infiniti.meetings.R;

import o.PhotoImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowMessageBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout; any other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView imageOrb;

  /**
   * Typed as PhotoImageView, so bind's cast fails with ClassCastException if the view with this ID
   * is of another class.
   */
  @NonNull
  public final PhotoImageView imageSender;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private RowMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull ImageView imageOrb, @NonNull PhotoImageView imageSender, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imageOrb = imageOrb;
    this.imageSender = imageSender;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the row root. A true attachToParent with
    // a null parent makes addView throw.
    View root = inflater.inflate(2131624377, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMessageBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched at each step, so a break reports the first missing view.
    // Order is body, image_orb, image_sender, time, title; for example, a missing image_sender
    // leaves id as R.id.image_sender.
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_orb;
      ImageView imageOrb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOrb == null) {
        break missingId;
      }

      id = R.id.image_sender;
      PhotoImageView imageSender = (PhotoImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSender == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new RowMessageBinding((ConstraintLayout) rootView, body, imageOrb, imageSender, time,
          title);
    }
    // Resolves the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
