/*
 * Binds the fragment_conversation_nav layout so the conversation screen can use its views as typed
 * fields. Both inflate overloads end in bind. bind finds the five children by id in a fixed order
 * (action_edit_text, button_container, list, marginSpacer, toolbar), casts the root and constructs
 * the binding. If any child is missing, bind stops at the first one and throws with that id's
 * resource name.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.infiniti.meetings.R;

import o.ActionEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.ButtonContainer;
import o.MarginSpacer;

/**
 * Holds the conversation screen views: message list, action edit text, button container, spacer
 * and toolbar, under a ConstraintLayout root.
 */
public final class FragmentConversationNavBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionEditText actionEditText;

  @NonNull
  public final ButtonContainer buttonContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MarginSpacer marginSpacer;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Private, so instances exist only after bind has found every child; the final fields then never
   * change.
   */
  private FragmentConversationNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionEditText actionEditText, @NonNull ButtonContainer buttonContainer,
      @NonNull RecyclerView list, @NonNull MarginSpacer marginSpacer,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.actionEditText = actionEditText;
    this.buttonContainer = buttonContainer;
    this.list = list;
    this.marginSpacer = marginSpacer;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflation never attaches the view; the code attaches it
    // afterwards only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_conversation_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Setting id before each lookup means a break carries the missing view's id out of the block;
    // for example, a layout lacking the list stops at the third check with id = R.id.list.
    missingId: {
      id = R.id.action_edit_text;
      ActionEditText actionEditText = ViewBindings.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = R.id.button_container;
      ButtonContainer buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      MarginSpacer marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast fails.
      return new FragmentConversationNavBinding((ConstraintLayout) rootView, actionEditText,
          buttonContainer, list, marginSpacer, toolbar);
    }
    // Only a break reaches this line, so id always holds one of the five ids above; the message
    // carries its resource name, for example one ending in id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
