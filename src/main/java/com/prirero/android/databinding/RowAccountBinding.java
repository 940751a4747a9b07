/*
 * Binds a ConstraintLayout row that pairs an account TextView with a trash ImageView. Inflating
 * and binding share one path: inflate produces the root and bind looks up account and then trash.
 * bind throws naming the first absent child, or returns a holder that keeps the root and both
 * views.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowAccountBinding {
    private final ConstraintLayout rootView;

    public final TextView account;

    public final ImageView trash;

    public final View getRoot() {
        return getRootView();
    }

    private RowAccountBinding(ConstraintLayout rootView, TextView account, ImageView trash) {
        this.rootView = rootView;
        this.account = account;
        this.trash = trash;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static RowAccountBinding inflate(LayoutInflater inflater) {
        return RowAccountBinding.inflate(inflater, null, false);
    }

    public static RowAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps the row root as the return value; when attachToParent is true the row is
        // added to parent here, which then must be non-null.
        View root = inflater.inflate(2131624351, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowAccountBinding bind(View rootView) {
        // ID of the first required view that could not be found.
        int missingId = R.id.account;
        // Searched below the root only; an account TextView placed as the root itself would not be
        // found.
        TextView account = (TextView) ViewBindings.findChildViewById(rootView, R.id.account);
        if (account != null) {
            ImageView trash = (ImageView) ViewBindings.findChildViewById(rootView, R.id.trash);
            if (trash != null) {
                // Requires a ConstraintLayout root; any other root fails the cast.
                return new RowAccountBinding((ConstraintLayout) rootView, account, trash);
            }
            // Reached when account exists but trash does not; if neither exists, the error still
            // names account, the first ID checked.
            missingId = R.id.trash;
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
