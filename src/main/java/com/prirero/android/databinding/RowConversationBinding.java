/*
 * Binds a conversation row rooted at a ConstraintLayout, with body and time TextViews, a
 * join-video-chat Button and a chatRow ConstraintLayout. inflate creates the view and hands it to
 * bind. bind looks up four children by id in a fixed order and returns the holder, or throws
 * NullPointerException naming the first absent child.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowConversationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ConstraintLayout chatRow;

  @NonNull
  public final Button joinVideoChat;

  @NonNull
  public final TextView time;

  private RowConversationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull ConstraintLayout chatRow, @NonNull Button joinVideoChat, @NonNull TextView time) {
    this.rootView = rootView;
    this.body = body;
    this.chatRow = chatRow;
    this.joinVideoChat = joinVideoChat;
    this.time = time;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RowConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated row instead of parent, and addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(2131624364, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConversationBinding bind(@NonNull View rootView) {
    // Reports the id of the first required child view that is missing.
    int id;
    // The lookup order body, chat_row, join_video_chat, time decides what is reported. Example:
    // with chat_row and time both absent, chat_row is named.
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.chat_row;
      // Unlike the container fields in some row bindings, chatRow is searched for under the root.
      // So it is a view inside the root, not the root itself, even though both are
      // ConstraintLayouts.
      ConstraintLayout chatRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatRow == null) {
        break missingId;
      }

      id = R.id.join_video_chat;
      Button joinVideoChat = (Button) ViewBindings.findChildViewById(rootView, id);
      if (joinVideoChat == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. A mismatch throws ClassCastException
      // after all four lookups have succeeded.
      return new RowConversationBinding((ConstraintLayout) rootView, body, chatRow, joinVideoChat,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
