/*
 * Binds a ConstraintLayout dialog body holding a message TextView and two Buttons, cancel and ok.
 * bind looks them up in that order and stops at the first missing one, so the error always names
 * the earliest absent view. When all three exist it returns a holder whose fields never change.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ResetAppLockDialogBinding {
    private final ConstraintLayout rootView;

    public final TextView appLockMessage;

    /**
     * cancel and ok are typed as Button; if these IDs belong to another widget type in the layout,
     * bind fails with ClassCastException.
     */
    public final Button cancel;

    public final Button ok;

    public final View getRoot() {
        return getRootView();
    }

    private ResetAppLockDialogBinding(ConstraintLayout rootView, TextView appLockMessage,
            Button cancel, Button ok) {
        this.rootView = rootView;
        this.appLockMessage = appLockMessage;
        this.cancel = cancel;
        this.ok = ok;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static ResetAppLockDialogBinding inflate(LayoutInflater inflater) {
        return ResetAppLockDialogBinding.inflate(inflater, null, false);
    }

    public static ResetAppLockDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the dialog root itself is returned; it is added to parent only on
        // request, which then needs a non-null parent.
        View root = inflater.inflate(2131624350, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ResetAppLockDialogBinding bind(View rootView) {
        // ID of the first required view that could not be found.
        int missingId = R.id.app_lock_message;
        TextView appLockMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_lock_message);
        if (appLockMessage != null) {
            Button cancel = (Button) ViewBindings.findChildViewById(rootView, R.id.cancel);
            if (cancel != null) {
                Button ok = (Button) ViewBindings.findChildViewById(rootView, R.id.ok);
                if (ok != null) {
                    // The root must be a ConstraintLayout; a layout with another root type fails
                    // this cast.
                    return new ResetAppLockDialogBinding((ConstraintLayout) rootView, appLockMessage,
                            cancel, ok);
                }
                // For example, with the message and cancel found but ok missing, missingId moves
                // from app_lock_message to ok and the message ends with ok's resource name.
                missingId = R.id.ok;
            } else {
                missingId = R.id.cancel;
            }
        }
        // The ID is resolved to its full resource name only on this failure path, so successful
        // binds never touch Resources.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
