/*
 * Wraps an inflated view tree, a ConstraintLayout root holding an ImageView and an EditText, in an
 * object whose public final fields give typed access to those views. Both inflate overloads end in
 * bind. bind looks up each required child by id and builds the binding only once every child is
 * found. Otherwise it throws NullPointerException naming the first id it could not find.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActionEditTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout rootCL;

  private ActionEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView button,
      @NonNull EditText editText, @NonNull ConstraintLayout rootCL) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.rootCL = rootCL;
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
  public static ActionEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but false keeps the
    // inflater from attaching the view itself. Attaching happens on the next line, and only on
    // request.
    View root = inflater.inflate(2131623964, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id it was
    // searching for. The code after the block turns that id into a readable resource name.
    missingId: {
      id = R.id.button;
      ImageView button = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root itself serves as rootCL, so rootView must be a ConstraintLayout or the cast
      // throws ClassCastException.
      ConstraintLayout rootCL = (ConstraintLayout) rootView;

      return new ActionEditTextBinding((ConstraintLayout) rootView, button, editText, rootCL);
    }
    // Only reached through a break. getResources().getResourceName throws
    // Resources.NotFoundException if the id has no name, in place of the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
