/*
 * Binds a message-cell layout with a LinearLayout root to typed references for its card, sender
 * photo, label and title. Either inflate overload builds the view tree from a fixed layout
 * resource and hands it to bind. bind looks up each required child by id and stops at the first
 * one missing. It then throws with that id's resource name; otherwise the private constructor
 * stores every view in final fields, so a returned binding never holds a null view.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.infiniti.meetings.R;

import o.MessageCard;
import o.PhotoImageView;

public final class CellMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageCard cellMessageCard;

  /**
   * Same object as rootView: bind casts the root itself for this field instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout cellMessageLayout;

  @NonNull
  public final PhotoImageView imageSender;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  private CellMessageBinding(@NonNull LinearLayout rootView, @NonNull MessageCard cellMessageCard,
      @NonNull LinearLayout cellMessageLayout, @NonNull PhotoImageView imageSender,
      @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.cellMessageCard = cellMessageCard;
    this.cellMessageLayout = cellMessageLayout;
    this.imageSender = imageSender;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but forcing attach to false lets the parent supply layout
    // params for the root, while adding it stays under this method's control.
    View root = inflater.inflate(2131624014, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMessageBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cellMessageCard;
      MessageCard cellMessageCard = (MessageCard) ViewBindings.findChildViewById(rootView, id);
      if (cellMessageCard == null) {
        break missingId;
      }

      LinearLayout cellMessageLayout = (LinearLayout) rootView;

      id = R.id.image_sender;
      PhotoImageView imageSender = (PhotoImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSender == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CellMessageBinding((LinearLayout) rootView, cellMessageCard, cellMessageLayout,
          imageSender, label, title);
    }
    // The id reported depends on lookup order: if both label and title are absent, the message
    // names label only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
