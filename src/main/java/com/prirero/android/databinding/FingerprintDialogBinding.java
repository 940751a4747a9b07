/*
 * Holds typed references to the views of the fingerprint_dialog layout, a ConstraintLayout root
 * holding a cancel button, a hint text, an icon, a no-fingerprint alert text and a use-master
 * button. The root is exposed twice, through getRoot and through the fingerprintDialog field. Both
 * inflate overloads hand the inflated root to bind. bind searches for each child by id and either
 * returns a complete binding or throws an exception naming the first id it could not find.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FingerprintDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ConstraintLayout fingerprintDialog;

  @NonNull
  public final TextView fingerprintHint;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final TextView noFingerprintAlertTextView;

  @NonNull
  public final Button useMasterButton;

  private FingerprintDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull ConstraintLayout fingerprintDialog, @NonNull TextView fingerprintHint,
      @NonNull ImageView fingerprintIcon, @NonNull TextView noFingerprintAlertTextView,
      @NonNull Button useMasterButton) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fingerprintDialog = fingerprintDialog;
    this.fingerprintHint = fingerprintHint;
    this.fingerprintIcon = fingerprintIcon;
    this.noFingerprintAlertTextView = noFingerprintAlertTextView;
    this.useMasterButton = useMasterButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching in a separate step keeps the returned value the layout's own root rather than the
    // parent, which is what bind must receive to find the children. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fingerprint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, in the order cancel, fingerprintHint,
    // fingerprintIcon, noFingerprintAlertTextView, use_master_button. If both the hint and the
    // icon are absent, only fingerprintHint is reported.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel != null) {
        // The root itself is the dialog view, so no lookup is needed; the cast throws
        // ClassCastException if the root is not a ConstraintLayout.
        ConstraintLayout fingerprintDialog = (ConstraintLayout) rootView;

        // Because the root cast above runs as soon as cancel is found, a wrongly typed root fails
        // with ClassCastException before the remaining ids are checked.
        id = R.id.fingerprintHint;
        TextView fingerprintHint = ViewBindings.findChildViewById(rootView, id);
        if (fingerprintHint != null) {
          id = R.id.fingerprintIcon;
          ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
          if (fingerprintIcon != null) {
            id = R.id.noFingerprintAlertTextView;
            TextView noFingerprintAlertTextView = ViewBindings.findChildViewById(rootView, id);
            if (noFingerprintAlertTextView != null) {
              id = R.id.use_master_button;
              Button useMasterButton = ViewBindings.findChildViewById(rootView, id);
              if (useMasterButton != null) {
                // The same root object goes into both rootView and fingerprintDialog, so the two
                // references can never point at different views.
                return new FingerprintDialogBinding((ConstraintLayout) rootView, cancel,
                    fingerprintDialog, fingerprintHint, fingerprintIcon, noFingerprintAlertTextView,
                    useMasterButton);
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
      break missingId;
    }
    // The reported name comes from the last id assigned before the break, that is, the first view
    // found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
