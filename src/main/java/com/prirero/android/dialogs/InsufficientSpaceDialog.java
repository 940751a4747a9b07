package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.infiniti.meetings.R;

import o.AlertBuilder;
import o.Translations;
import o.Translator;

public class InsufficientSpaceDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);

        Translator translator = Translations.getTranslator();

        Dialog dialog = new AlertBuilder(getActivity()).setTitle(translator.translate("general.insufficient_storage"))
                .setMessage(translator.translate("general.insufficient_storage_text"))
                .setIcon(R.drawable.alert).create();
        return dialog;
    }
}
