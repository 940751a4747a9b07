/*
 * Holds typed references to the five children of one inflated layout whose root is a
 * ConstraintLayout: avatar, description, divider, name and overflow. Callers either inflate the
 * layout with one of the two inflate methods or pass an existing root to bind. Both paths end in
 * bind, which looks up each child once and then either builds the holder or throws. All fields are
 * final, so a holder stays tied to the one view tree it was built from.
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

public final class PersonLayoutBinding {
    private final ConstraintLayout rootView;

    public final ImageView avatar;

    public final TextView description;

    public final View divider;

    public final TextView name;

    public final ImageView overflow;

    /**
     * Returns the same object as getRootView, widened to View so callers that only need a View do
     * not depend on the root's layout type.
     */
    public final View getRoot() {
        return getRootView();
    }

    private PersonLayoutBinding(ConstraintLayout rootView, ImageView avatar,
            TextView description, View divider, TextView name, ImageView overflow) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.description = description;
        this.divider = divider;
        this.name = name;
        this.overflow = overflow;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates detached: with a null parent the root gets no layout params from a parent and is
     * added nowhere.
     */
    public static PersonLayoutBinding inflate(LayoutInflater inflater) {
        return PersonLayoutBinding.inflate(inflater, null, false);
    }

    public static PersonLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return this layout's own root rather than the parent, which
        // is what bind needs; attaching is done by hand below, and for that parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(2131624229, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PersonLayoutBinding bind(View rootView) {
        // ID of the first required view that could not be found.
        int missingId = R.id.avatar;
        // findChildViewById searches the root's descendants, not the root itself; lookups run in a
        // fixed order and the first absent child ends the chain.
        ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.avatar);
        if (avatar != null) {
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
            if (description != null) {
                View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                if (divider != null) {
                    TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
                    if (name != null) {
                        ImageView overflow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.overflow);
                        if (overflow != null) {
                            // The cast requires the root of this layout to be a ConstraintLayout;
                            // any other root type fails with ClassCastException, not the
                            // missing-view error.
                            return new PersonLayoutBinding((ConstraintLayout) rootView, avatar,
                                    description, divider, name, overflow);
                        }
                        // For example, if avatar, description, divider and name are found but
                        // overflow is not, control lands here and the message ends with the
                        // overflow ID's resource name.
                        missingId = R.id.overflow;
                    } else {
                        missingId = R.id.name;
                    }
                } else {
                    missingId = R.id.divider;
                }
            } else {
                missingId = R.id.description;
            }
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name for the
        // message; the exception is a NullPointerException even though nothing null was
        // dereferenced.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
