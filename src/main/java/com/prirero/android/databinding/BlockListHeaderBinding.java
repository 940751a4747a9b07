/*
 * Binds two TextViews, a header title and a subtitle, inside a RelativeLayout root. inflate
 * creates the tree and passes it to bind, and bind can also wrap an existing tree. bind builds the
 * binding only when both IDs resolve; otherwise it throws naming the missing one.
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


public final class BlockListHeaderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listHeaderSubtitle;

  @NonNull
  public final TextView listHeaderTitle;

  /**
   * Argument order is subtitle then title, matching bind. Both are TextView, so swapping them at a
   * call would compile but cross the fields.
   */
  private BlockListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listHeaderSubtitle, @NonNull TextView listHeaderTitle) {
    this.rootView = rootView;
    this.listHeaderSubtitle = listHeaderSubtitle;
    this.listHeaderTitle = listHeaderTitle;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623991, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListHeaderBinding bind(@NonNull View rootView) {
    // Each required child must be present; otherwise the first missing ID is reported.
    int id;
    // Subtitle is looked up before title, so when both are missing the message names
    // listHeaderSubtitle.
    missingId: {
      id = R.id.listHeaderSubtitle;
      TextView listHeaderSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.listHeaderTitle;
      TextView listHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listHeaderTitle == null) {
        break missingId;
      }

      return new BlockListHeaderBinding((RelativeLayout) rootView, listHeaderSubtitle,
          listHeaderTitle);
    }
    // Resolves the failed id through the root's resources into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
