/*
 * Binds an autocomplete row for mentions, rooted at a RelativeLayout, with a PhotoImageView avatar
 * and a name TextView. inflate creates the view from a layout resource and passes it to bind. bind
 * resolves both children by id and builds the holder, or throws NullPointerException naming the
 * first child it could not find.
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

public final class RowAutocompleteMentionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private RowAutocompleteMentionBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoImageView ivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RowAutocompleteMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAutocompleteMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated row rather than parent, so bind receives the row.
    // Attaching, when requested, is a separate addView.
    View root = inflater.inflate(2131624360, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAutocompleteMentionBinding bind(@NonNull View rootView) {
    // Reports the id of the first required child view that is missing.
    int id;
    // ivAvatar is checked first, so with both views absent the message names ivAvatar. Each lookup
    // result is also cast, and a view of the wrong type throws ClassCastException.
    missingId: {
      id = R.id.ivAvatar;
      PhotoImageView ivAvatar = (PhotoImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new RowAutocompleteMentionBinding((RelativeLayout) rootView, ivAvatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
