/*
 * Binds a layout rooted at a ScrollView that holds a subtitle TextView and three PasswordEditText
 * and TextInputLayout pairs for the old, new and confirmed new password. Both inflate overloads
 * create the view tree and hand its root to bind. bind looks up seven children by id in a fixed
 * order and builds the binding only if all are present. Otherwise it throws a NullPointerException
 * carrying the name of the first missing id. Every public field is final and set once in the
 * private constructor, and getRoot and getRootLayout return the same ScrollView.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.infiniti.meetings.R;

import o.PasswordEditText;

public final class EditLockCodeDialogBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView eventLockSubtitle;

  @NonNull
  public final PasswordEditText newPasswordConfirmTextInputEditText;

  @NonNull
  public final TextInputLayout newPasswordConfirmTextInputLayout;

  @NonNull
  public final PasswordEditText newPasswordTextInputEditText;

  @NonNull
  public final TextInputLayout newPasswordTextInputLayout;

  @NonNull
  public final PasswordEditText oldPasswordTextInputEditText;

  @NonNull
  public final TextInputLayout oldPasswordTextInputLayout;

  /**
   * Private; bind is the only caller, and it reaches this constructor only once every lookup has
   * returned a non-null view.
   */
  private EditLockCodeDialogBinding(@NonNull ScrollView rootView, @NonNull TextView eventLockSubtitle,
      @NonNull PasswordEditText newPasswordConfirmTextInputEditText,
      @NonNull TextInputLayout newPasswordConfirmTextInputLayout,
      @NonNull PasswordEditText newPasswordTextInputEditText,
      @NonNull TextInputLayout newPasswordTextInputLayout,
      @NonNull PasswordEditText oldPasswordTextInputEditText,
      @NonNull TextInputLayout oldPasswordTextInputLayout) {
    this.rootView = rootView;
    this.eventLockSubtitle = eventLockSubtitle;
    this.newPasswordConfirmTextInputEditText = newPasswordConfirmTextInputEditText;
    this.newPasswordConfirmTextInputLayout = newPasswordConfirmTextInputLayout;
    this.newPasswordTextInputEditText = newPasswordTextInputEditText;
    this.newPasswordTextInputLayout = newPasswordTextInputLayout;
    this.oldPasswordTextInputEditText = oldPasswordTextInputEditText;
    this.oldPasswordTextInputLayout = oldPasswordTextInputLayout;
  }

  @NonNull
  public final ScrollView getRootLayout() {
    return rootView;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static EditLockCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's own layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLockCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that the inflater returns the layout's root, not the parent.
    // The parent, when given, only supplies layout params. A null parent with attachToParent set
    // to true makes addView throw NullPointerException.
    View root = inflater.inflate(2131624050, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it is attached, so if a view is missing, parent keeps the root even
    // though the call throws.
    return bind(root);
  }

  @NonNull
  public static EditLockCodeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The subtitle is checked first, then the confirm, new and old pairs, each field before its
      // layout. If only both old-password views are missing, the message names
      // oldPasswordTextInputEditText.
      id = R.id.event_lock_subtitle;
      TextView eventLockSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (eventLockSubtitle == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirmTextInputEditText;
      // Because the lookup is generic, a view with this id but another type fails here with
      // ClassCastException rather than the missing-view exception.
      PasswordEditText newPasswordConfirmTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordConfirmTextInputEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirmTextInputLayout;
      TextInputLayout newPasswordConfirmTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.newPasswordTextInputEditText;
      PasswordEditText newPasswordTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordTextInputLayout;
      TextInputLayout newPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.oldPasswordTextInputEditText;
      PasswordEditText oldPasswordTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.oldPasswordTextInputLayout;
      TextInputLayout oldPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordTextInputLayout == null) {
        break missingId;
      }

      // The ScrollView cast of the root happens only after all seven lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new EditLockCodeDialogBinding((ScrollView) rootView, eventLockSubtitle,
          newPasswordConfirmTextInputEditText, newPasswordConfirmTextInputLayout,
          newPasswordTextInputEditText, newPasswordTextInputLayout, oldPasswordTextInputEditText,
          oldPasswordTextInputLayout);
    }
    // Only a break reaches this line. id holds the id of the failed lookup, which getResourceName
    // turns into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
