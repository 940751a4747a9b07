/*
 * Binds timepicker_dialog: inflate builds the tree, and bind finds the done button and the
 * TimePicker below the LinearLayout root. bind stores them with the root in one immutable object
 * and throws if either is missing.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;


public final class TimepickerDialogBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button done;

    @NonNull
    public final TimePicker timePicker;

    private TimepickerDialogBinding(@NonNull LinearLayout rootView, @NonNull Button done,
            @NonNull TimePicker timePicker) {
        this.rootView = rootView;
        this.done = done;
        this.timePicker = timePicker;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimepickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimepickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching happens below and
        // only when requested, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.timepicker_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimepickerDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so when done is found but timePicker is not, the break
        // leaves id on timePicker and the message names it.
        missingId: {
            id = R.id.done;
            Button done = ViewBindings.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }

            id = R.id.timePicker;
            TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            // A root other than a LinearLayout throws a ClassCastException here.
            return new TimepickerDialogBinding((LinearLayout) rootView, done, timePicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
