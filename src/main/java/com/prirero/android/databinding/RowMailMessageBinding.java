/*
 * Binds a mail message row to typed fields: body, subtitle, time and title text, an arrow, an orb
 * image and the text container. inflate builds the row unattached, optionally adds it to the
 * parent, and calls bind. bind looks up all seven children in order and throws
 * NullPointerException naming the first missing one.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.infiniti.meetings.R;


public final class RowMailMessageBinding implements ViewBinding {
  /**
   * Held as RelativeLayout because bind casts the given view to it; any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageOrb;

  /**
   * A LinearLayout found among the row's descendants, separate from the RelativeLayout root.
   */
  @NonNull
  public final LinearLayout mailText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private RowMailMessageBinding(@NonNull RelativeLayout rootView, @NonNull TextView body,
      @NonNull ImageView imageArrow, @NonNull ImageView imageOrb, @NonNull LinearLayout mailText,
      @NonNull TextView subtitle, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imageArrow = imageArrow;
    this.imageOrb = imageOrb;
    this.mailText = mailText;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMailMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMailMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the row root. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(2131624375, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMailMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so on a break id names the missing view.
    // Lookups go body, image_arrow, image_orb, mail_text, subtitle, time, title: a row lacking
    // only image_orb fails on the third step, and the message names image_orb.
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_orb;
      ImageView imageOrb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOrb == null) {
        break missingId;
      }

      id = R.id.mail_text;
      LinearLayout mailText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mailText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      // Reached only when all seven lookups returned a view.
      return new RowMailMessageBinding((RelativeLayout) rootView, body, imageArrow, imageOrb,
          mailText, subtitle, time, title);
    }
    // Gives the failed ID's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
