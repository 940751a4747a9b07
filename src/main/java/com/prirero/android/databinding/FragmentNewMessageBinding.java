/*
 * Binds a new-message layout whose root is a ScrollView containing an ActionEditText and a
 * PrireRoEditText. The inflate overloads build the tree and call bind. bind looks up the two
 * children by id and stops with a NullPointerException naming the first one it cannot find. The
 * root itself fills both getRoot and the public newMessageSV field.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.infiniti.meetings.R;
import com.prirero.android.ui.views.PrireRoEditText;

import o.ActionEditText;

public final class FragmentNewMessageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ActionEditText actionEditText;

  @NonNull
  public final PrireRoEditText autocompleteContainer;

  @NonNull
  public final ScrollView newMessageSV;

  private FragmentNewMessageBinding(@NonNull ScrollView rootView,
      @NonNull ActionEditText actionEditText, @NonNull PrireRoEditText autocompleteContainer,
      @NonNull ScrollView newMessageSV) {
    this.rootView = rootView;
    this.actionEditText = actionEditText;
    this.autocompleteContainer = autocompleteContainer;
    this.newMessageSV = newMessageSV;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation and is added to by hand afterwards.
    // It must be non-null when attachToParent is true.
    View root = inflater.inflate(2131624124, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // action_edit_text is checked first, then autocompleteContainer. The id variable holds
    // whichever lookup failed.
    missingId: {
      id = R.id.action_edit_text;
      ActionEditText actionEditText = ViewBindings.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = R.id.autocompleteContainer;
      PrireRoEditText autocompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteContainer == null) {
        break missingId;
      }

      // No lookup is made for this view, because it is the root cast to ScrollView. The cast
      // throws ClassCastException for any other root type, after both lookups have passed.
      ScrollView newMessageSV = (ScrollView) rootView;

      return new FragmentNewMessageBinding((ScrollView) rootView, actionEditText,
          autocompleteContainer, newMessageSV);
    }
    // Reached only through a break. getResourceName turns the failing id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
