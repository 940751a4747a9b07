/*
 * Binds the comment block layout to typed references for its root and eleven child views. Either
 * inflate overload builds the view tree and passes it to bind. bind looks up every child by id and
 * either returns a filled binding or throws, naming the first id it could not find. Callers that
 * inflated the view themselves can call bind directly, then read the public fields or getRoot.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infiniti.meetings.R;

import ui.CenterGuideView;
import ui.CommentImageView;
import o.PhotoImageView;
import ui.RootFrame;

public final class BlockSocialFeedCommentBinding {
  /**
   * Root of the bound tree; it must be a RootFrame, because bind casts the supplied view to that
   * type.
   */
  private final RootFrame rootView;

  public final TextView btnExpand;

  public final CenterGuideView gCenter;

  public final CommentImageView ivCommentImage;

  public final PhotoImageView ivProfile;

  public final LinearLayout llAttachments;

  public final LinearLayout llLeftActions;

  public final LinearLayout llRightActions;

  public final TextView tvComment;

  public final TextView tvInfo;

  public final TextView tvName;

  public final TextView tvTime;

  /**
   * Private, so bind is the only way to get an instance, and it passes in only views it has
   * already found.
   */
  private BlockSocialFeedCommentBinding(RootFrame rootView, TextView btnExpand,
      CenterGuideView gCenter, CommentImageView ivCommentImage,
      PhotoImageView ivProfile, LinearLayout llAttachments,
      LinearLayout llLeftActions, LinearLayout llRightActions,
      TextView tvComment, TextView tvInfo, TextView tvName,
      TextView tvTime) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.gCenter = gCenter;
    this.ivCommentImage = ivCommentImage;
    this.ivProfile = ivProfile;
    this.llAttachments = llAttachments;
    this.llLeftActions = llLeftActions;
    this.llRightActions = llRightActions;
    this.tvComment = tvComment;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same object as getRootView, widened to plain View.
   */
  public final View getRoot() {
    return getRootView();
  }

  public final RootFrame getRootView() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from one and stays detached.
   */
  public static BlockSocialFeedCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockSocialFeedCommentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view; attaching is done separately in the next step.
    View root = inflater.inflate(2131624002, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockSocialFeedCommentBinding bind(View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the one not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; only the success
    // path returns from inside it.
    missingId: {
      id = R.id.btnExpand;
      TextView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.gCenter;
      CenterGuideView gCenter = ViewBindings.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCommentImage;
      CommentImageView ivCommentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      PhotoImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = ViewBindings.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = ViewBindings.findChildViewById(rootView, id);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = ViewBindings.findChildViewById(rootView, id);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root of any other type throws
      // ClassCastException at this cast.
      return new BlockSocialFeedCommentBinding((RootFrame) rootView, btnExpand, gCenter,
          ivCommentImage, ivProfile, llAttachments, llLeftActions, llRightActions, tvComment,
          tvInfo, tvName, tvTime);
    }
    // getResourceName gives the full "package:type/entry" name, so the message ends in something
    // like ":id/tvTime". Because the lookups stop at the first miss, if tvName and tvTime are both
    // absent, only tvName is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
