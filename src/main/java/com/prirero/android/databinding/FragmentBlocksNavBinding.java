/*
 * Binds a layout whose root is a NestedScrollContainer that holds a blocks container, a post
 * container and a button. inflate builds the tree from a fixed layout resource and passes the root
 * to bind. bind searches for three descendants and then uses the root itself as scroller. A
 * binding exists only if all three are found; otherwise bind throws with the missing id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import common.NestedScrollContainer;

public final class FragmentBlocksNavBinding {
  @NonNull
  public final RelativeLayout blocksContainer;

  @NonNull
  public final Button postButton;

  @NonNull
  public final FrameLayout postContainer;

  @NonNull
  public final NestedScrollContainer scroller;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  /**
   * Reached only from bind; rootView and scroller receive the same object.
   */
  private FragmentBlocksNavBinding(@NonNull NestedScrollContainer rootView,
      @NonNull RelativeLayout blocksContainer, @NonNull Button postButton,
      @NonNull FrameLayout postContainer, @NonNull NestedScrollContainer scroller) {
    this.rootView = rootView;
    this.blocksContainer = blocksContainer;
    this.postButton = postButton;
    this.postContainer = postContainer;
    this.scroller = scroller;
  }

  /**
   * The same object as scroller; getRootView returns it.
   */
  @NonNull
  private final NestedScrollContainer rootView;

  @NonNull
  public final NestedScrollContainer getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added to parent only when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624092, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks blocks_container, post_button and post_container in that order and breaks at the first
   * absent one, so id names that view.
   */
  @NonNull
  public static FragmentBlocksNavBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blocks_container;
      RelativeLayout blocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (blocksContainer == null) {
        break missingId;
      }

      id = R.id.post_button;
      Button postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.post_container;
      FrameLayout postContainer = ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      // The root is cast only after all three lookups have passed. A missing child is therefore
      // reported before a wrong root type, which throws ClassCastException here.
      NestedScrollContainer scroller = (NestedScrollContainer) rootView;

      return new FragmentBlocksNavBinding((NestedScrollContainer) rootView, blocksContainer,
          postButton, postContainer, scroller);
    }
    // id is the first id whose lookup returned null; its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
