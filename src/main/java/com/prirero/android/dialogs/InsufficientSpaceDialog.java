/*
 * Shows a non-cancellable alert with a translated insufficient-storage title and message and an
 * alert icon. It has no buttons, so neither back press nor an outside touch closes it, and it
 * stays until code dismisses it.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.infiniti.meetings.R;

import androidx.appcompat.app.AlertDialog;
import o.Translations;
import o.Localizer;
import o.ServiceLocator;

public class InsufficientSpaceDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);

        Localizer translator = ServiceLocator.localizer();

        Dialog dialog = new AlertDialog.Builder(getActivity()).setTitle(translator.translate("general.insufficient_storage"))
                .setMessage(translator.translate("general.insufficient_storage_text"))
                .setIcon(R.drawable.alert).create();
        return dialog;
    }
}
