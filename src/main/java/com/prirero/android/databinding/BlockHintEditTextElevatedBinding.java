/*
 * Binds a HintEditText and a TextInputLayout found by ID inside a root that must be an
 * ElevatedLayout. inflate creates the tree and calls bind. bind looks up editText, then
 * editTextInput, and builds the binding only when both are found. Otherwise it throws with the
 * resource name of the first missing ID.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.infiniti.meetings.R;

import ui.ElevatedLayout;
import ui.HintEditText;

public final class BlockHintEditTextElevatedBinding {
  @NonNull
  private final ElevatedLayout rootView;

  @NonNull
  public final HintEditText editText;

  @NonNull
  public final TextInputLayout editTextInput;

  /**
   * Private, so the only way to build one is through the success path of bind.
   */
  private BlockHintEditTextElevatedBinding(@NonNull ElevatedLayout rootView,
      @NonNull HintEditText editText, @NonNull TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  @NonNull
  public ElevatedLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater, so bind
    // always receives the root itself. parent must be non-null when attaching.
    View root = inflater.inflate(2131623986, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding bind(@NonNull View rootView) {
    // Each required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.editText;
      HintEditText editText = (HintEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextInput;
      TextInputLayout editTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      // A root of any type other than ElevatedLayout throws ClassCastException here, even when
      // both children were found.
      return new BlockHintEditTextElevatedBinding((ElevatedLayout) rootView, editText,
          editTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
